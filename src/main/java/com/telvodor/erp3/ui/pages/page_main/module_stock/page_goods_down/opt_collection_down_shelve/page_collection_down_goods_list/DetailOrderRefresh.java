/*
 * Carries a view model, a detail record and a text value into a state refresh. When onRefresh
 * runs, the state is cast to CollectionDownGoodsListState and handed, with both captured values,
 * to the instance method updateDetailOrder. That method changes the state in place before it is
 * returned.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class DetailOrderRefresh implements BaseViewModel.StateRefresh {
    public final CollectionDownGoodsListViewModel viewModel;
    public final CollectGoodsDetailVO detail;
    public final String text;

    /**
     * All three values are stored as given, with no null checks, so they reach updateDetailOrder
     * exactly as the creator supplied them.
     */
    public DetailOrderRefresh(CollectionDownGoodsListViewModel collectionDownGoodsListViewModel, CollectGoodsDetailVO collectGoodsDetailVO, String str) {
        this.viewModel = collectionDownGoodsListViewModel;
        this.detail = collectGoodsDetailVO;
        this.text = str;
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        CollectionDownGoodsListViewModel collectionDownGoodsListViewModel = this.viewModel;
        CollectGoodsDetailVO collectGoodsDetailVO = this.detail;
        String str = this.text;
        CollectionDownGoodsListViewModel.CollectionDownGoodsListState collectionDownGoodsListState = (CollectionDownGoodsListViewModel.CollectionDownGoodsListState) obj;
        // Unlike the static helpers the sibling refreshes call, this call goes through the
        // captured view model instance.
        collectionDownGoodsListViewModel.updateDetailOrder(collectGoodsDetailVO, str, collectionDownGoodsListState);
        return collectionDownGoodsListState;
    }
}
