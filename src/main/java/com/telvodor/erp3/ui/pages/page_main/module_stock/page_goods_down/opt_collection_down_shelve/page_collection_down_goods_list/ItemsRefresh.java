/*
 * Keeps a raw list and, when the refresh runs, hands it with the cast CollectionDownGoodsListState
 * to the static applyGoodsList, then returns the same state object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

public final class ItemsRefresh implements BaseViewModel.StateRefresh {
    public final List list;

    public ItemsRefresh(List list) {
        this.list = list;
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        List list = this.list;
        CollectionDownGoodsListViewModel.CollectionDownGoodsListState collectionDownGoodsListState = (CollectionDownGoodsListViewModel.CollectionDownGoodsListState) obj;
        // The list reference is passed on exactly as stored; this class makes no copy of it.
        CollectionDownGoodsListViewModel.applyGoodsList(list, collectionDownGoodsListState);
        return collectionDownGoodsListState;
    }
}
