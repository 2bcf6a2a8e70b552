/*
 * Captures one boolean and, on refresh, passes it with the cast CollectionDownGoodsListState to
 * the static applyFlag, then returns that same state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class FlagRefresh implements BaseViewModel.StateRefresh {
    public final boolean flag;

    public FlagRefresh(boolean flag) {
        this.flag = flag;
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        // The flag is fixed at construction, so each distinct value needs its own FlagRefresh
        // instance.
        boolean flag = this.flag;
        CollectionDownGoodsListViewModel.CollectionDownGoodsListState collectionDownGoodsListState = (CollectionDownGoodsListViewModel.CollectionDownGoodsListState) obj;
        CollectionDownGoodsListViewModel.applyFlag(flag, collectionDownGoodsListState);
        return collectionDownGoodsListState;
    }
}
