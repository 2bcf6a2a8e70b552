/*
 * Sends the print-type choice back to the previous page. Both public selectors build a bundle that
 * holds one boolean under IS_BLUE_TOOTH, true for Bluetooth and false for normal print, and then
 * pop the route.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_print_type;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class NewSelectPrintTypeViewModel extends RouteFragment.RouteViewModel<NewSelectPrintTypeState> {

  public void selectNormalPrint(){
    sendPrintType(false);
  }

  public void selectBlueTooth(){
    sendPrintType(true);
  }

  private void sendPrintType(boolean isBlueTooth){
    Bundle bundle = new Bundle();
    bundle.putBoolean(NewSelectPrintTypeState.IS_BLUE_TOOTH,isBlueTooth);
    RouteUtils.popWithBundle(bundle);
  }
}
