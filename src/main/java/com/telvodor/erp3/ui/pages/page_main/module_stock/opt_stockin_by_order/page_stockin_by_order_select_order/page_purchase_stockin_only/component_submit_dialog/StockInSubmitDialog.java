/*
 * Opens the stock-in submit dialog as a route carrying the number of goods kinds, the total
 * quantity and a purchase flag, and returns the route's promise. SubmitDialogViewModel later pops
 * the route with the result bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class StockInSubmitDialog extends RouteFragment<SubmitDialogViewModel> {
    /**
     * 初始化时获取商品的种类和总数
     * @param goodsKind 商品种类
     * @param goodsNum 商品总数
     * @param isPurchase 是否为采购入库
     */
    public Promise<Bundle, Object, Object> showSubmitDialog(int goodsKind, int goodsNum, boolean isPurchase) {
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        Bundle arguments = new Bundle();
        // These keys must match the ones SubmitDialogState.initState reads.
        arguments.putInt("goodsKind",goodsKind);
        arguments.putInt("goodsNum",goodsNum);
        arguments.putBoolean("isPurchase",isPurchase);
        // Height comes from the screen-width scale at 0.9, as in the batch entry dialog.
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        route.setArguments(arguments);
        return RouteUtils.pushRoute(route);
    }

    @Override
    protected int initView() {
        return R.layout.component_purchase_stockin_only_submit_dialog;
    }
}
