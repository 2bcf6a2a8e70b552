/*
 * Opens the add-goods screen as a dialog route and returns a promise that the caller waits on for
 * the result Bundle. Both entry points set the height from ScreenMetrics' scaleWidth(0.9) and turn
 * off canceling on outside touches. Only showDetail passes arguments, which AddGoodsState reads in
 * initState.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class AddGoodsDialog extends RouteFragment<AddGoodsViewModel> {

    /**
     * Preference key that AddGoodsState reads at init and writes in setUseAuxUnit, so the aux-unit
     * choice carries over between openings.
     */
    public static String useAuxUnitKey = "ADD_GOODS_DIALOG_USE_AUX_UNIT";

    public Promise<Bundle, Object, Object> showDetail(boolean isDetail) {
        Bundle bundle = new Bundle();
        // AddGoodsState never reads this value. Any non-null argument bundle puts the state into
        // position mode.
        bundle.putBoolean("isPosition",true);
        bundle.putBoolean("isDetail",isDetail);
        RouteUtils.DialogRoute dialogRoute =  new RouteUtils.DialogRoute(this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        dialogRoute.setCanceledOnTouchOutside(false);
        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }


    /**
     * Sets no arguments, so AddGoodsState keeps its defaults wherever it receives no bundle.
     */
    public Promise<Bundle, Object, Object> show() {
        RouteUtils.DialogRoute dialogRoute =  new RouteUtils.DialogRoute(this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        dialogRoute.setCanceledOnTouchOutside(false);
        return RouteUtils.pushRoute(dialogRoute);
    }

    @Override
    protected int initView() {
        return R.layout.dialog_add_goods;
    }
}
