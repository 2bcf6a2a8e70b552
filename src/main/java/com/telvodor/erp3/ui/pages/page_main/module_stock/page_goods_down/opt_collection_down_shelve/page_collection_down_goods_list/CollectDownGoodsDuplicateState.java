/*
 * Singleton state refresh for the down-goods detail state. It casts the incoming object to
 * CollectDownGoodsState, passes it to toggleSortOrder and returns that same object, so it holds no
 * data of its own.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class CollectDownGoodsDuplicateState implements BaseViewModel.StateRefresh {
  public static final CollectDownGoodsDuplicateState instance = new CollectDownGoodsDuplicateState();

  private CollectDownGoodsDuplicateState() {
  }

  @Override
  public final Object onRefresh(Object d) {
    CollectDownGoodsComponentViewModel.CollectDownGoodsState state = (CollectDownGoodsComponentViewModel.CollectDownGoodsState) d;
    CollectDownGoodsComponentViewModel.toggleSortOrder(state);
    return state;
  }
}
