/*
 * A shared, field-free refresh: it casts the state to CollectionDownGoodsListState, lets the
 * static resetList act on it, and returns that same object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class ListResetRefresh implements BaseViewModel.StateRefresh {
    /**
     * One instance serves every caller because the class carries no per-call data; the private
     * constructor prevents creating others.
     */
    public static final ListResetRefresh INSTANCE = new ListResetRefresh();

    private ListResetRefresh() {
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        CollectionDownGoodsListViewModel.CollectionDownGoodsListState collectionDownGoodsListState = (CollectionDownGoodsListViewModel.CollectionDownGoodsListState) obj;
        CollectionDownGoodsListViewModel.resetList(collectionDownGoodsListState);
        return collectionDownGoodsListState;
    }
}
