/*
 * Opens the stock-in settings bottom dialog and passes whether the flow is purchase or other
 * stock-in; StockInSettingState.initState reads these flags back under the keys purchase and
 * other.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class StockInSettingBottomDialog extends BaseBottomDialog<StockInSettingViewModel> {
    @Override
    protected int initView() {
        return R.layout.dialog_stock_in_setting;
    }

    public Promise<Bundle, Object, Object> openSettingDialog(boolean isPurchase, boolean isOther) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("purchase", isPurchase);
        bundle.putBoolean("other", isOther);
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        // Height is taken from the screen width and width from 0.8 of the screen height, both
        // through ScreenMetrics.
        route.setHeight(ScreenMetrics.getInstance().getWidth());
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.8));
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }
}
