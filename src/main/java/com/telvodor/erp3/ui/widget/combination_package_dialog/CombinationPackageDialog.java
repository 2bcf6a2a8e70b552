/*
 * Opens the combination-package quantity dialog: show packs the caller's arguments into a Bundle
 * under the keys CombinationPackageState.initState reads, wraps this fragment in a dialog route
 * whose height is scaled from the screen width, and pushes it, returning the route's promise.
 */
package com.telvodor.erp3.ui.widget.combination_package_dialog;

import android.os.Bundle;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class CombinationPackageDialog extends RouteFragment<CombinationPackageViewModel> {

    /**
     * Values for show's useTag; CombinationPackageState parses goodsList as GoodsNumInfo rows for
     * 0 and as PurchaseSuitGoodsInfo rows for 1.
     */
    public static int FROM_ORDER_STOCK_OUT = 0;
    public static int FROM_PURCHASE_STOCK_IN = 1;


    @Override
    protected int initView() {
        return 2131493120;
    }

    public Promise<Bundle, Object, Object> show(int useTag, boolean createNewOrder, boolean isCheckNum, GoodsInfo goodsInfo, String goodsList) {
        Bundle bundle = new Bundle();
        bundle.putInt("useTag", useTag);
        bundle.putBoolean("createNewOrder", createNewOrder);
        bundle.putBoolean("isCheckNum", isCheckNum);
        bundle.putSerializable("goodsInfo", goodsInfo);
        bundle.putString("goodsList", goodsList);

        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }

}
