/*
 * A single shared state refresh that casts the given value to UpGoodsState and passes it to
 * CollectUpGoodsComponentViewModel.access$5200. It then returns that same object, so any change
 * made there becomes the new state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class BarcodeGoodsRefresh implements BaseViewModel.StateRefresh {
    public static final BarcodeGoodsRefresh instance = new BarcodeGoodsRefresh();

    private BarcodeGoodsRefresh() {
    }

    @Override
    public final Object onRefresh(Object value) {
        CollectUpGoodsComponentViewModel.UpGoodsState state = (CollectUpGoodsComponentViewModel.UpGoodsState) value;
        CollectUpGoodsComponentViewModel.access$5200(state);
        return state;
    }
}
