/*
 * Adds a notification to the two ChangeBatchGoodsState mutators, sent after the superclass has
 * applied each change.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsState;

import java.util.List;
import java.util.Map;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_pick_by_order_page_change_batch_ChangeBatchGoodsState$$SetState extends ChangeBatchGoodsState {

  @Override
  public void refreshGoodsMask() {
    super.refreshGoodsMask();
    onStateChange.onChange();
  }

  /**
   * The list of maps is handed over unchanged; editing one of its maps later does not go through
   * this method and notifies nothing.
   */
  @Override
  public void setChangeGoodsList(
      List<Map<String, Object>> changeGoodsList) {
    super.setChangeGoodsList(changeGoodsList);
    onStateChange.onChange();
  }
}
