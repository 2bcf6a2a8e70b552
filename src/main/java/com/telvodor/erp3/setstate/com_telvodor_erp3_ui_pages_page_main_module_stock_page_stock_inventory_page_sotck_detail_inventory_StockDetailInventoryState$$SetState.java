/*
 * Extends StockDetailInventoryState so that each of its eight overridden mutators, from adding
 * finished goods to setting the batch, date, count or zancun position, first delegates to the
 * superclass and then calls onStateChange.onChange once. Because the notification follows the
 * super call, a listener that reads the state sees the value just written.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_stock_inventory_page_sotck_detail_inventory_StockDetailInventoryState$$SetState extends StockDetailInventoryState {
    @Override
    public void addFinishGoods(PdOrderDetail.PdGoods pdGoods) {
        super.addFinishGoods(pdGoods);
        // Gives one notification per added goods item, so adding several items in a loop fires
        // onChange once for each call.
        onStateChange.onChange();
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        onStateChange.onChange();
    }

    @Override
    public void resetShowSetting() {
        super.resetShowSetting();
        onStateChange.onChange();
    }

    @Override
    public void setCurrentPositionNo(String currentPositionNo) {
        super.setCurrentPositionNo(currentPositionNo);
        // The old position number is not compared with the new one here, so setting the same
        // number again still notifies.
        onStateChange.onChange();
    }

    @Override
    public void setGoodsBatch(PdOrderDetail.PdGoods pdGoods, String batch, int index) {
        super.setGoodsBatch(pdGoods, batch, index);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsDate(PdOrderDetail.PdGoods pdGoods, String date) {
        super.setGoodsDate(pdGoods, date);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsNum(PdOrderDetail.PdGoods pdGoods, int num) {
        super.setGoodsNum(pdGoods, num);
        onStateChange.onChange();
    }

    @Override
    public void setZancunPosition(int num, String spec) {
        super.setZancunPosition(num, spec);
        // num and spec are passed through unchanged, and any checks on them happen in the
        // superclass.
        onStateChange.onChange();
    }

}
