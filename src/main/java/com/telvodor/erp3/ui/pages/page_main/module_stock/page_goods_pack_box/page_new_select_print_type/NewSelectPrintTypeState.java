/*
 * State for the print-type page; its only content is the bundle key under which the Bluetooth
 * choice is sent back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_print_type;

import android.os.Bundle;

import com.telvodor.erp3.ui.widget.base.BaseState;

public class NewSelectPrintTypeState extends BaseState {

  public static String IS_BLUE_TOOTH= "is_blue_tooth";

  @Override
  protected void initState(Bundle bundle) {

  }
}
