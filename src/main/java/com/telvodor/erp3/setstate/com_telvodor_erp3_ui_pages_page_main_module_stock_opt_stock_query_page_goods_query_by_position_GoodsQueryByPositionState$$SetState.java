/*
 * Extends GoodsQueryByPositionState so that the current position, its goods list and setSetting
 * each notify onStateChange after the parent has applied the change. Setting a position and then
 * its goods list produces two callbacks, the first before the new list is stored.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.api.dto.stock.PositionStockInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stock_query_page_goods_query_by_position_GoodsQueryByPositionState$$SetState extends GoodsQueryByPositionState {

    @Override
    public void setCurrentPosition(PositionStockInfo currentPosition) {
        super.setCurrentPosition(currentPosition);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsList(List<PositionStockDetail> goodsList) {
        super.setGoodsList(goodsList);
        onStateChange.onChange();
    }

    @Override
    public void setSetting() {
        super.setSetting();
        onStateChange.onChange();
    }
}
