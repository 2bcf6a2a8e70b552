/*
 * Calls onStateChange.onChange() once for each goods-mask value that the CaseGoodsMoreState
 * superclass stores.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreState;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_pick_return_back_page_case_goods_more_CaseGoodsMoreState$$SetState extends CaseGoodsMoreState {

  @Override
  public void setGoodsMask(int goodsMask) {
    super.setGoodsMask(goodsMask);
    onStateChange.onChange();
  }
}
