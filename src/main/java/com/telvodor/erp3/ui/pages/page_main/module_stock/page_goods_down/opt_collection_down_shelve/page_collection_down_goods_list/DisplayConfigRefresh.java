/*
 * State refresh that lets the display settings be reapplied through setState. It keeps the list
 * view model and, when run, calls its applyDisplayConfig on the incoming
 * CollectionDownGoodsListState and returns that same object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class DisplayConfigRefresh implements BaseViewModel.StateRefresh {
  public final CollectionDownGoodsListViewModel viewModel;

  public DisplayConfigRefresh(CollectionDownGoodsListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object onRefresh(Object d) {
    CollectionDownGoodsListViewModel viewModel = this.viewModel;
    CollectionDownGoodsListViewModel.CollectionDownGoodsListState state = (CollectionDownGoodsListViewModel.CollectionDownGoodsListState) d;
    viewModel.applyDisplayConfig(state);
    return state;
  }
}
