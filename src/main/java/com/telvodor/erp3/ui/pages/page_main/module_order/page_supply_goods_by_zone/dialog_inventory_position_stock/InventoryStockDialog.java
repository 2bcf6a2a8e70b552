/*
 * Opens a dialog for one supply-order goods line, passing the goods and the display mask in a
 * Bundle that InventoryStockState.initState reads. The dialog closes on an outside touch, and
 * showInventoryStockDialog returns the Promise from RouteUtils.pushRoute.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_inventory_position_stock;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class InventoryStockDialog extends RouteFragment<InventoryStockViewModel> {

  @Override
  protected int initView() {
    return R.layout.dialog_inventory_stock_db;
  }

  /**
   * pdGoodsInfo must not be null, because initState calls getStockNum on it.
   */
  public Promise<Bundle, Object, Object> showInventoryStockDialog(SalesSupplyOrderDetail pdGoodsInfo,
      int goodsMask) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("goods", pdGoodsInfo);
    bundle.putInt("mask", goodsMask);
    RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
    dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
    dialogRoute.setCanceledOnTouchOutside(true);
    dialogRoute.setArguments(bundle);
    return RouteUtils.pushRoute(dialogRoute);
  }
}
