/*
 * Shows a dialog route where the user picks a storage position and a quantity for one goods item.
 * Each `show` overload packs its arguments into a Bundle, which `InputPositionState.initState`
 * reads. It then pushes the route and returns the Promise from `RouteUtils.pushRoute`. On confirm,
 * the view model pops the route with a Bundle keyed by `NUM`, `POSITION_NO` and `POSITION_ID`.
 */
package com.telvodor.erp3.ui.widget.position_goods_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class InputPositionDialog extends RouteFragment<InputPositionViewModel> {
    /**
     * A config key, not a Bundle key: `InputPositionState` reads it in `initState` and writes it
     * in `setUseAuxUnit` through `Erp3Application`.
     */
    public static String USE_AUX_UNIT = "INPUT_GOODS_NUM_DIALOG_USE_AUX_UNIT";
    public static final String GOODS = "goods";
    public static final String BARCODE = "barcode";
    public static final String SHOW_BATCH = "showBatch";
    public static final String SHOW_EXPIRE_DATE = "showExpireDate";
    public static final String MASK = "mask";
    public static final String INDEX = "index";

    /**
     * Keys of the result Bundle that `InputPositionViewModel.applyPositionAndReturn` passes to
     * `RouteUtils.popWithBundle`.
     */
    public static final String NUM = "num";
    public static final String POSITION_NO = "positionNo";
    public static final String POSITION_ID = "positionId";


    @Override
    protected int initView() {
        return R.layout.dialog_input_position;
    }

    /**
     * Leaves "setInputNum" and "zoneId" out, so `initState` reads them as 1 and 0, and a scanned
     * position must then report zone 0 to be accepted.
     */
    public Promise<Bundle, Object, Object> show(SmartGoodsInfo goods, String barcode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(GOODS, goods);
        bundle.putString(BARCODE, barcode);

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        // Outside taps do not close the dialog, so it ends through the view model's cancel or
        // confirm pop.
        route.setCanceledOnTouchOutside(false);
        route.setArguments(bundle);

        return RouteUtils.pushRoute(route);
    }

    public Promise<Bundle, Object, Object> show(SmartGoodsInfo goods, String barcode, int setInputNum, int zoneId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(GOODS, goods);
        bundle.putString(BARCODE, barcode);
        // These literal keys must match the ones `InputPositionState.initState` reads.
        bundle.putInt("setInputNum", setInputNum);
        bundle.putInt("zoneId", zoneId);
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        route.setCanceledOnTouchOutside(false);
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }
}
