/*
 * State refresh that carries one goods lookup result. Applying it casts the incoming object to
 * CollectDownGoodsState, passes the result and that state to sortBySpec, and returns the same
 * state object. The field is final, so each application passes the same result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class CollectDownGoodsSpecState implements BaseViewModel.StateRefresh {
  public final SmartGoodsInfoEx goodsInfo;

  public CollectDownGoodsSpecState(SmartGoodsInfoEx goodsInfo) {
    this.goodsInfo = goodsInfo;
  }

  @Override
  public final Object onRefresh(Object d) {
    SmartGoodsInfoEx goodsInfo = this.goodsInfo;
    CollectDownGoodsComponentViewModel.CollectDownGoodsState state = (CollectDownGoodsComponentViewModel.CollectDownGoodsState) d;
    CollectDownGoodsComponentViewModel.sortBySpec(goodsInfo, state);
    return state;
  }
}
