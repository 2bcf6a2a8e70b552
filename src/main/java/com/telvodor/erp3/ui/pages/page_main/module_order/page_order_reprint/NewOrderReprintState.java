/*
 * Holds the mutable state of the order reprint screen: the barcode input controller, an error
 * message, the chosen print service name, the loaded order, and two auto-print flags that both
 * start false. Every field is a plain getter and setter pair. initState reads nothing from the
 * bundle, so each value starts at its field initializer.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_order_reprint;

import android.os.Bundle;

import com.telvodor.erp3.api.dto_pure.stockout.TradInfoDTO;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;

public class NewOrderReprintState extends BaseState {
  private final EditTextController mController = new EditTextController();

  public EditTextController getController() {
    return mController;
  }

  private String mErrorMessage = "";

  public String getCurrentPrintService() {
    return mCurrentPrintService;
  }

  public void setCurrentPrintService(String currentPrintService) {
    mCurrentPrintService = currentPrintService;
  }

  private String mCurrentPrintService = "";
  /**
   * Null until a scan loads an order, and set back to null when loading fails or returns nothing;
   * printOrder does nothing while it is null.
   */
  private TradInfoDTO mOrderDetail;

  public TradInfoDTO getOrderDetail() {
    return mOrderDetail;
  }

  public void setOrderDetail(TradInfoDTO orderDetail) {
    mOrderDetail = orderDetail;
  }

  public boolean isAutoPrintLogistics() {
    return mAutoPrintLogistics;
  }

  public void setAutoPrintLogistics(boolean autoPrintLogistics) {
    mAutoPrintLogistics = autoPrintLogistics;
  }

  private boolean mAutoPrintLogistics = false; // 是否自动打印物流单

  public boolean isAutoPrintSalesOrder() {
    return mAutoPrintSalesOrder;
  }

  private boolean mAutoPrintSalesOrder = false; // 是否自动打印销售单

  public String getErrorMessage() {
    return mErrorMessage;
  }

  public void setErrorMessage(String errorMessage) {
    mErrorMessage = errorMessage;
  }

  public void setAutoPrintSalesOrder(boolean autoPrintSalesOrder) {
    mAutoPrintSalesOrder = autoPrintSalesOrder;
  }

  @Override
  protected void initState(Bundle bundle) {
  }
}
