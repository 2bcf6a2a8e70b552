/*
 * Bundles a view model, a raw list and a text value. On refresh the state is cast to
 * CollectionDownGoodsListState, and the instance method updateGoodsListOrder receives all three
 * and updates the state in place before it is returned.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

public final class GoodsListOrderRefresh implements BaseViewModel.StateRefresh {
    public final CollectionDownGoodsListViewModel viewModel;
    /**
     * Raw List type: element types are not checked in this class, so whatever updateGoodsListOrder
     * expects must be ensured by the creator.
     */
    public final List list;
    public final String text;

    public GoodsListOrderRefresh(CollectionDownGoodsListViewModel collectionDownGoodsListViewModel, List list, String str) {
        this.viewModel = collectionDownGoodsListViewModel;
        this.list = list;
        this.text = str;
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        CollectionDownGoodsListViewModel collectionDownGoodsListViewModel = this.viewModel;
        List list = this.list;
        String str = this.text;
        CollectionDownGoodsListViewModel.CollectionDownGoodsListState collectionDownGoodsListState = (CollectionDownGoodsListViewModel.CollectionDownGoodsListState) obj;
        collectionDownGoodsListViewModel.updateGoodsListOrder(list, str, collectionDownGoodsListState);
        return collectionDownGoodsListState;
    }
}
