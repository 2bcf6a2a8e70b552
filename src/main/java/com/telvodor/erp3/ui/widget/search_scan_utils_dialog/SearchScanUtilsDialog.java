/*
 * Opens the search-and-scan picker as a dialog route. Each show method fills a Bundle with the
 * DIALOG_TYPE key and, for all but the warehouse type, one identifier stored under the key named
 * like the type. It then builds a DialogRoute on this fragment, sized from ScreenMetrics, and
 * pushes it; the returned Promise comes from RouteUtils.pushRoute. The state reads these keys back
 * in initState, and the view model branches on the type and pops with a result under CHOOSE_ITEM.
 */
package com.telvodor.erp3.ui.widget.search_scan_utils_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class SearchScanUtilsDialog extends RouteFragment<SearchScanUtilsDialogViewModel> {


    /**
     * FLAG, WORKER, PROVIDER, ZONE and LOGISTICS serve both as dialog-type values and as Bundle
     * keys. The state's initState switches on the same text written as string literals, so
     * changing one of these values means changing the matching case there too.
     */
    public static final String FLAG = "Flag";
    public static final String WORKER = "Worker";
    public static final String PROVIDER = "Provider";
    public static final String WAREHOUSE = "Warehouse";
    public static final String ZONE = "Zone";
    /**
     * Key for the dialog type; the state reads it back by the literal "dialogType".
     */
    public static final String DIALOG_TYPE = "dialogType";
    public static final String LOGISTICS = "Logistics";
    /**
     * Key of the result Bundle the view model pops with; it holds the chosen Logistics or
     * NewWarehouse object.
     */
    public static final String CHOOSE_ITEM = "chooseItem";

    /**
     * The identifier is stored as a Serializable and the state reads it back with getSerializable;
     * the dialog is cancelable and anchored to the bottom, unlike the warehouse variant.
     */
    public Promise<Bundle, Object, Object> showFlag(String flagNo) {
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_TYPE, FLAG);
        bundle.putSerializable(FLAG, flagNo);
        final RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(1));
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.8));
        route.setCancelable(true);
        route.setGravity(RouteUtils.DialogGravity.BOTTOM);
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }

    public Promise<Bundle, Object, Object> showLogistics(String logisticsNo) {
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_TYPE, LOGISTICS);
        bundle.putSerializable(LOGISTICS, logisticsNo);
        final RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(1));
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.8));
        route.setCancelable(true);
        route.setGravity(RouteUtils.DialogGravity.BOTTOM);
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }

    /**
     * The argument is stored under PROVIDER and ends up in the state's provider id.
     */
    public Promise<Bundle, Object, Object> showProvider(String flagNo) {
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_TYPE, PROVIDER);
        bundle.putSerializable(PROVIDER, flagNo);
        final RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(1));
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.8));
        route.setCancelable(true);
        route.setGravity(RouteUtils.DialogGravity.BOTTOM);
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }

    /**
     * Puts only the type, so the state keeps its default warehouse id of 0 and the view model
     * marks as current the warehouse whose id is 0, if any. No cancelable flag or gravity is set
     * here, so the route's own defaults apply.
     */
    public Promise<Bundle, Object, Object> showWarehouse() {
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_TYPE, WAREHOUSE);
        final RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.8));
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }

    public Promise<Bundle, Object, Object> showWorker(String flagNo) {
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_TYPE, WORKER);
        bundle.putSerializable(WORKER, flagNo);
        final RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(1));
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.8));
        route.setCancelable(true);
        route.setGravity(RouteUtils.DialogGravity.BOTTOM);
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }

    public Promise<Bundle, Object, Object> showZone(String flagNo) {
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_TYPE, ZONE);
        bundle.putSerializable(ZONE, flagNo);
        final RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(1));
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.8));
        route.setCancelable(true);
        route.setGravity(RouteUtils.DialogGravity.BOTTOM);
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }

    @Override
    protected int initView() {
        return R.layout.dialog_search_scan_list_db;
    }
}
