/*
 * Bottom dialog for the check-goods settings, driven by CheckGoodsSettingViewModel.
 * showForChangePackage puts the change-package flag into the arguments, sizes the route from
 * ScreenMetrics, and returns the Promise that RouteUtils.pushRoute gives back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class CheckGoodsSettingDialog extends BaseBottomDialog<CheckGoodsSettingViewModel> {


    @Override
    protected int initView() {
        return 2131492995;
    }

    public Promise<Bundle, Object, Object> showForChangePackage(boolean canChange) {
        Bundle bundle = new Bundle();
        // CheckGoodsSettingState reads this key and treats a missing value as true.
        bundle.putBoolean(CheckGoodsSettingState.CHANGE_PACKAGE, canChange);

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().getWidth());
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.8));
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }
}
