/*
 * Opens the stall-wall display settings as a bottom dialog whose height equals the screen width
 * and which a touch outside does not dismiss. The returned promise carries the Bundle that the
 * view model pops on save.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class StallWallSettingDialog extends RouteFragment<StallWallSettingViewModel> {
    @Override
    protected int initView() {

        return R.layout.dialog_stall_wall_setting;
    }

    public Promise<Bundle, Object, Object> show() {
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().getWidth());
        route.setGravity(RouteUtils.DialogGravity.BOTTOM);
        route.setCanceledOnTouchOutside(false);
        return RouteUtils.pushRoute(route);
    }
}
