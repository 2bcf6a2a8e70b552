/*
 * Opens the stock-in shelve dialog as a bottom dialog and reports its outcome through a promise.
 * showShelveDialog packs the goods detail, zone, source position and zone bind flag into arguments
 * under the public keys, which the dialog state reads back in initState. The promise resolves with
 * the dialog's result Bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class StockinShelveDialogFragment extends BaseBottomDialog<StockinShelveDialogViewModel> {

    /**
     * These keys are shared with the state and view model; the same SHELVE_NUM_KEY also names the
     * goods in the result Bundle.
     */
    public static String SHELVE_NUM_KEY = "shelve_num";
    public static String ZONE_ID_KEY = "zone_id";
    public static String FROM_POSITION_ID_KEY = "from_position_id";
    public static String BIND_POSITION_KEY = "bind_position";

    /**
     * Returns the promise from pushRoute. On success the view model closes the dialog with a
     * Bundle holding the updated goods, while dismissDialog closes it with null.
     */
    public Promise<Bundle, Object, Object> showShelveDialog(InputNumDialogDetail detail, int zoneId, int fromPositionId, boolean bindPosition) {
        Bundle args = new Bundle();
        args.putSerializable(SHELVE_NUM_KEY, detail);
        args.putInt(ZONE_ID_KEY, zoneId);
        args.putInt(FROM_POSITION_ID_KEY, fromPositionId);
        args.putBoolean(BIND_POSITION_KEY, bindPosition);

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().getWidth());
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.9));
        // Tapping outside does not close the dialog, so it ends only through the view model's
        // close calls.
        route.setCanceledOnTouchOutside(false);
        route.setArguments(args);
        return RouteUtils.pushRoute(route);
    }

    @Override
    protected int initView() {
        return R.layout.dialog_stockin_shelve;
    }
}
