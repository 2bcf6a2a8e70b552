/*
 * Opens the dialog for entering a position and quantity for one goods item, passing goods,
 * barcode, preset quantity and the source and target zone ids in a Bundle that
 * InputNewGoodsPositionState.initState reads. Unlike the other dialogs here it does not close on
 * an outside touch.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_new_goods_position_input;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class InputNewGoodsPositionDialog extends
    RouteFragment<InputNewGoodsPositionViewModel> {

  /**
   * Config key for the aux-unit toggle, read in InputNewGoodsPositionState.initState and written
   * by its setUseAuxUnit, so the choice carries over to the next dialog.
   */
  public static String USE_AUX_UNIT_KEY = "INPUT_GOODS_NUM_DIALOG_USE_AUX_UNIT";

  @Override
  protected int initView() {
    return R.layout.dialog_input_new_goods_position;
  }

  public Promise<Bundle, Object, Object> showNewGoodsPositionInput(SmartGoodsInfo goodsInfo,
      String barcode, int setInputNum, int zoneId, int toZoneId) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("goods", goodsInfo);
    bundle.putString("barcode", barcode);
    bundle.putInt("setInputNum", setInputNum);
    bundle.putInt("zoneId", zoneId);
    bundle.putInt("toZoneId", toZoneId);

    RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
    dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
    dialogRoute.setCanceledOnTouchOutside(false);
    dialogRoute.setArguments(bundle);
    return RouteUtils.pushRoute(dialogRoute);
  }


}
