/*
 * Shows a bottom dialog listing refund batch details. show serialises the list to JSON under the
 * "batch_list" argument, sizes the dialog from screen metrics and pushes it as a route. The caller
 * gets back the Promise from that push.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.List;

import org.jdeferred.Promise;

public class RefundGoodsBatchListBottomDialog extends BaseBottomDialog<RefundGoodsBatchListViewModel> {
    @Override
    protected int initView() {
        return R.layout.dialog_refund_batch_list;
    }

    public Promise<Bundle, Object, Object> show(List<RefundGoodsBatchListState.RefundBatchDetail> refundBatchDetailList) {
        Bundle bundle = new Bundle();
        bundle.putString("batch_list", JSON.toJSONString(refundBatchDetailList));
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        // Height comes from the screen width and width from 0.8 of the scaled screen height.
        route.setHeight(ScreenMetrics.getInstance().getWidth());
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.8));
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }
}
