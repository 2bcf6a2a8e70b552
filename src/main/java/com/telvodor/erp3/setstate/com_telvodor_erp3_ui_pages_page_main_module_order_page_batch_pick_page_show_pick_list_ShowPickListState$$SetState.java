/*
 * Wraps refreshView and setPickOrderList so that each runs the ShowPickListState logic first and
 * then calls onStateChange.onChange() once, with no check on whether anything changed.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickListInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_pick_list.ShowPickListState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_batch_pick_page_show_pick_list_ShowPickListState$$SetState extends ShowPickListState {

  @Override
  public void refreshView() {
    super.refreshView();
    onStateChange.onChange();
  }

  @Override
  public void setPickOrderList(List<PickListInfo> pickOrderList) {
    super.setPickOrderList(pickOrderList);
    onStateChange.onChange();
  }
}
