/*
 * Calls onStateChange.onChange() after each refreshView of OrderQueryState, so every refresh, even
 * one that changes nothing, reaches the listener.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryState;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_order_query_OrderQueryState$$SetState extends OrderQueryState {

  @Override
  public void refreshView() {
    super.refreshView();
    onStateChange.onChange();
  }
}
