/*
 * Extends StockDetailAlreadyInventoryState so that accepting the new count and setting a goods
 * item's count both end with a call to onStateChange.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_stock_inventory_page_sotck_detail_inventory_page_stock_detail_already_inventory_StockDetailAlreadyInventoryState$$SetState extends StockDetailAlreadyInventoryState {
    @Override
    public void acceptNewNum() {
        super.acceptNewNum();
        // Notifies only after acceptNewNum returns, so whatever the superclass committed is
        // visible to the listener.
        onStateChange.onChange();
    }

    @Override
    public void setGoodsPdNum(PdOrderDetail.PdGoods goods, int num) {
        super.setGoodsPdNum(goods, num);
        // A zero or negative num is forwarded unchecked; validation, if any, belongs to the
        // superclass.
        onStateChange.onChange();
    }
}
