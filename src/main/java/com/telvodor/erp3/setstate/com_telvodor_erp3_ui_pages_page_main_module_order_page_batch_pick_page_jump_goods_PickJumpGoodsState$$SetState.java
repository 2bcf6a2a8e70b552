/*
 * Calls onStateChange.onChange() after each of the two PickJumpGoodsState mutators, once the
 * superclass has updated the jump-goods list or the goods mask.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_batch_pick_page_jump_goods_PickJumpGoodsState$$SetState extends PickJumpGoodsState {

  @Override
  public void refreshGoodsMask() {
    super.refreshGoodsMask();
    onStateChange.onChange();
  }

  @Override
  public void setJumpGoodsList(
      List<SalesPickGoodsData> jumpGoodsList) {
    super.setJumpGoodsList(jumpGoodsList);
    onStateChange.onChange();
  }
}
