/*
 * Calls onStateChange.onChange() after the superclass stores a new order list, so the listener is
 * notified once for each replacement, empty or not.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellWaitingListState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellWaitingPickInfo;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_batch_pick_page_sell_waiting_list_SellWaitingListState$$SetState extends SellWaitingListState {

  @Override
  public void setOrderList(List<SellWaitingPickInfo> orderList) {
    super.setOrderList(orderList);
    onStateChange.onChange();
  }
}
