/*
 * The state refresh that the quantity popup's connector uses to write back. It stores the popup's
 * new state, and on refresh it replaces the list state's upGoodsState with it and returns the same
 * ListState.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class UpGoodsRefresh implements BaseViewModel.StateRefresh {
    public final Object state;

    public UpGoodsRefresh(Object state) {
        this.state = state;
    }

    @Override
    public final Object onRefresh(Object value) {
        Object upGoodsState = this.state;
        CollectionUpGoodsListViewModel.ListState listState = (CollectionUpGoodsListViewModel.ListState) value;
        listState.upGoodsState = (CollectUpGoodsComponentViewModel.UpGoodsState) upGoodsState;
        return listState;
    }
}
