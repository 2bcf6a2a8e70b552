/*
 * A single shared state refresh that casts the value to UpGoodsState and passes it to
 * CollectUpGoodsComponentViewModel.access$4800. It returns that same object as the new state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class erpApi implements BaseViewModel.StateRefresh {
    public static final erpApi instance = new erpApi();

    private erpApi() {
    }

    @Override
    public final Object onRefresh(Object value) {
        CollectUpGoodsComponentViewModel.UpGoodsState state = (CollectUpGoodsComponentViewModel.UpGoodsState) value;
        CollectUpGoodsComponentViewModel.access$4800(state);
        return state;
    }
}
