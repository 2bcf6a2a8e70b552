/*
 * Turns the dialog's user actions into a popped route carrying a result Bundle: either the picked
 * goods with its index, or a scanned barcode.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

import java.io.Serializable;

public class GroupListViewModel extends RouteFragment.RouteViewModel<GroupListState> {

  public void onListItemSelect(int index) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("goods", (Serializable) getStateValue().getGoodsList().get(index));
    bundle.putInt("index", index);
    RouteUtils.popWithBundle(bundle);
  }

  /**
   * Scans are ignored unless the dialog was opened with deliverBarcode true; the result then holds
   * only "barcode".
   */
  public void onScanBarcode(String barcode) {
    if (getStateValue().isDeliverBarcode()) {
      Bundle bundle = new Bundle();
      bundle.putString("barcode", barcode);
      RouteUtils.popWithBundle(bundle);
    }
  }
}
