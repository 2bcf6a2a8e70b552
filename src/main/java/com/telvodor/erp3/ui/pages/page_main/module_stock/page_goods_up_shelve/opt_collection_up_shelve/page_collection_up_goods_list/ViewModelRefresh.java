/*
 * Refresh step that calls updateState on a captured CollectionUpGoodsListViewModel instance, where
 * the sibling refreshes call static helpers instead. The old state is cast to ListState and
 * returned as the same object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class ViewModelRefresh implements BaseViewModel.StateRefresh {
    public final CollectionUpGoodsListViewModel viewModel;

    public ViewModelRefresh(CollectionUpGoodsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object onRefresh(Object oldState) {
        CollectionUpGoodsListViewModel viewModel = this.viewModel;
        CollectionUpGoodsListViewModel.ListState state = (CollectionUpGoodsListViewModel.ListState) oldState;
        viewModel.updateState(state);
        return state;
    }
}
