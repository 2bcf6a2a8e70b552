/*
 * Calls onStateChange.onChange() after the superclass stores the print service, the error message
 * or the order detail for NewOrderReprintState.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto_pure.stockout.TradInfoDTO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_reprint.NewOrderReprintState;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_order_reprint_NewOrderReprintState$$SetState extends NewOrderReprintState {

  @Override
  public void setCurrentPrintService(String currentPrintService) {
    super.setCurrentPrintService(currentPrintService);
    onStateChange.onChange();
  }

  /**
   * Null or empty messages are not filtered here, so clearing the error also notifies.
   */
  @Override
  public void setErrorMessage(String errorMessage) {
    super.setErrorMessage(errorMessage);
    onStateChange.onChange();
  }

  @Override
  public void setOrderDetail(TradInfoDTO orderDetail) {
    super.setOrderDetail(orderDetail);
    onStateChange.onChange();
  }
}
