/*
 * Extends GoodsQueryByBarcodeState so that each overridden call, including the argument-less
 * refreshView and setSetting, runs the parent logic and then notifies onStateChange. Because the
 * callback follows super, whatever refreshView or setSetting recompute is already in place when
 * the listener runs.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.GoodsQueryByBarcodeState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stock_query_page_goods_query_by_barcode_GoodsQueryByBarcodeState$$SetState extends GoodsQueryByBarcodeState {

    @Override
    public void refreshView() {
        super.refreshView();
        onStateChange.onChange();
    }

    @Override
    public void setBoxShowInfo(BoxGoodsInfo boxShowInfo) {
        super.setBoxShowInfo(boxShowInfo);
        onStateChange.onChange();
    }

    @Override
    public void setCurrentSpecGoods(StockSpecInfo currentSpecGoods) {
        super.setCurrentSpecGoods(currentSpecGoods);
        onStateChange.onChange();
    }

    @Override
    public void setPositionList(List<StockDetail> positionList) {
        super.setPositionList(positionList);
        onStateChange.onChange();
    }

    @Override
    public void setSetting() {
        super.setSetting();
        onStateChange.onChange();
    }
}
