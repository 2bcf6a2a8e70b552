/*
 * Closes the stock dialog with a result Bundle in which "ensure" is always true; the typed or
 * scanned text is added only when the field is not empty.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.RouteUtils;

public class InventoryStockViewModel extends RouteFragment.RouteViewModel<InventoryStockState> {

  public void onClickEnsure() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("ensure", true);
    if (!getStateValue().getEditTextController().getText().isEmpty()) {
      bundle.putString("text", getStateValue().getEditTextController().getText().trim());
      // The empty check and the parse use the untrimmed text while "text" is trimmed, so a field
      // holding only spaces yields an empty "text".
      bundle.putInt("num", NumberParser.parseInt(getStateValue().getEditTextController().getText()));
    }
    RouteUtils.popWithBundle(bundle);
  }

  public void onScanBarcode(String code){
    getStateValue().getEditTextController().setText(code);
    Bundle bundle = new Bundle();
    bundle.putBoolean("ensure", true);
    if(!getStateValue().getEditTextController().getText().isEmpty()){
      bundle.putString("text", getStateValue().getEditTextController().getText().trim());
    }
    RouteUtils.popWithBundle(bundle);
  }
}
