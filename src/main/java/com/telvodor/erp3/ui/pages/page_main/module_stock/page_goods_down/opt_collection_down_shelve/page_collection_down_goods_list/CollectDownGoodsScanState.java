/*
 * State refresh that carries one scanned barcode and the goods lookup result for it. When applied,
 * it casts the incoming object to CollectDownGoodsState, hands both values and that state to
 * applyScanResult, and returns the same state object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class CollectDownGoodsScanState implements BaseViewModel.StateRefresh {
  public final String barcode;
  public final SmartGoodsInfoEx goodsInfo;

  public CollectDownGoodsScanState(String barcode, SmartGoodsInfoEx goodsInfo) {
    this.barcode = barcode;
    this.goodsInfo = goodsInfo;
  }

  @Override
  public final Object onRefresh(Object d) {
    String barcode = this.barcode;
    SmartGoodsInfoEx goodsInfo = this.goodsInfo;
    // The cast throws ClassCastException if this refresh is applied to any other state type.
    CollectDownGoodsComponentViewModel.CollectDownGoodsState state = (CollectDownGoodsComponentViewModel.CollectDownGoodsState) d;
    CollectDownGoodsComponentViewModel.applyScanResult(barcode, goodsInfo, state);
    return state;
  }
}
