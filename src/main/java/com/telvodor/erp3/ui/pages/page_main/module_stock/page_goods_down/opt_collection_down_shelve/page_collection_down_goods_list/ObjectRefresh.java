/*
 * Stores an arbitrary value and, on refresh, forwards it with the cast
 * CollectionDownGoodsListState to applyResult on the nested actions class, then returns the same
 * state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class ObjectRefresh implements BaseViewModel.StateRefresh {
    public final Object value;

    public ObjectRefresh(Object value) {
        this.value = value;
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        Object value = this.value;
        CollectionDownGoodsListViewModel.CollectionDownGoodsListState collectionDownGoodsListState = (CollectionDownGoodsListViewModel.CollectionDownGoodsListState) obj;
        // The value's runtime type is not checked here, so applyResult alone decides how to
        // interpret it.
        CollectionDownGoodsListViewModel.CollectionDownGoodsListActions.applyResult(value, collectionDownGoodsListState);
        return collectionDownGoodsListState;
    }
}
