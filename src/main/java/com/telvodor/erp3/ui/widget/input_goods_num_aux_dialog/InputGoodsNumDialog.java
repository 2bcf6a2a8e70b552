/*
 * Opens a quantity-entry dialog for one goods item and returns a promise resolved by the Bundle
 * the dialog pops. Each overload packs the goods (as Serializable) and the scanned barcode. Some
 * overloads also pack a preset quantity or min/max bounds, which InputGoodsNumState reads in
 * initState. A confirmed result carries the int under "num"; cancelling pops without a result
 * Bundle.
 */
package com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class InputGoodsNumDialog extends RouteFragment<InputGoodsNumViewModel> {
    /**
     * Matches the "num" key the view model writes when the user confirms.
     */
    public static String NUM = "num";
    /**
     * Used as a key in the application's stored config, not in the argument Bundle, so the
     * aux-unit choice persists between dialogs.
     */
    public static String USE_AUX_UNIT = "INPUT_GOODS_NUM_DIALOG_USE_AUX_UNIT";
    /**
     * Bundle keys for the bounds. Both default to 1 in the state, and the view model skips range
     * checks whenever either bound equals 1.
     */
    public static String INPUT_NUM_MIN = "inputNumMin";
    public static String INPUT_NUM_MAX = "inputNumMax";

    @Override
    protected int initView() {
        return R.layout.dialog_input_goods_num_aux;
    }

    public Promise<Bundle, Object, Object> show(SmartGoodsInfo pdGoods, String barcode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", pdGoods);
        bundle.putString("barcode", barcode);
        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);

        // The height comes from ScreenMetrics.scaleWidth(0.9), a width-based measure.
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        dialogRoute.setCanceledOnTouchOutside(false);
        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }

    /**
     * setInputNum becomes the initial quantity text. No bounds are passed, so both stay at 1 and
     * no range check is applied.
     */
    public Promise<Bundle, Object, Object> show(SmartGoodsInfo pdGoods, String barcode, int setInputNum) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", pdGoods);
        bundle.putString("barcode", barcode);
        bundle.putInt("setInputNum", setInputNum);
        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);

        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        dialogRoute.setCanceledOnTouchOutside(false);
        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }

    /**
     * A min other than 1 also replaces the initial text. If min is greater than max, the state
     * swaps the two values.
     */
    public Promise<Bundle, Object, Object> show(SmartGoodsInfo pdGoods, String barcode, int inputNumMin, int inputNumMax) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", pdGoods);
        bundle.putString("barcode", barcode);
        bundle.putInt(INPUT_NUM_MIN, inputNumMin);
        bundle.putInt(INPUT_NUM_MAX, inputNumMax);
        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);

        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        dialogRoute.setCanceledOnTouchOutside(false);
        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }
}
