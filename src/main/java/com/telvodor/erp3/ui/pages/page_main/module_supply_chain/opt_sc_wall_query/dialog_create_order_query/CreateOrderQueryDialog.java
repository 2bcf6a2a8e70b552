/*
 * Shows the zone-choice screen as a routed dialog with empty arguments and a height of 0.8 of the
 * screen width, and returns the route's promise to the caller.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class CreateOrderQueryDialog extends RouteFragment<CreateOrderQueryViewModel> {
    @Override
    protected int initView() {
        return R.layout.dialog_create_order_query;
    }

    /**
     * The view model pops a Bundle holding ensure and, on confirm, zone_id, which is what the
     * caller receives through this promise.
     */
    public Promise<Bundle, Object, Object> show() {
        Bundle params = new Bundle();
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        route.setArguments(params);

        return RouteUtils.pushRoute(route);
    }
}
