/*
 * Opens the goods list dialog as a route, packing the goods list, the display mask and the batch,
 * expiry date and barcode flags into a Bundle that GroupListState.initState reads. It closes on an
 * outside touch, and GroupListViewModel pops it with a result Bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.io.Serializable;
import java.util.List;

import org.jdeferred.Promise;

public class GroupListDialog extends RouteFragment<GroupListViewModel> {

  @Override
  protected int initView() {
    return R.layout.dialog_group_list_db;
  }

  public Promise<Bundle, Object, Object> showGroupListDialog(List<? extends GoodsInfo> goods, int goodsMask, boolean
      showBatch, boolean showExpireDate, boolean isDeliverBarcode) {
    Bundle bundle = new Bundle();
    bundle.putInt("mask", goodsMask);
    // The list is cast to Serializable, so it must be a serializable implementation such as
    // ArrayList or the cast throws.
    bundle.putSerializable("goods", (Serializable) goods);
    bundle.putBoolean("showBatch", showBatch);
    bundle.putBoolean("showExpireDate", showExpireDate);
    bundle.putBoolean("deliverBarcode", isDeliverBarcode);
    RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
    dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
    dialogRoute.setCanceledOnTouchOutside(true);
    dialogRoute.setArguments(bundle);
    return RouteUtils.pushRoute(dialogRoute);
  }
}
