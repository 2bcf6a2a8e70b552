/*
 * Shows the over-quantity error list as a bottom dialog. The list is serialized to JSON under the
 * "above_list" argument, the route is sized from ScreenMetrics, and the pushed route's promise is
 * returned to the caller.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.List;

import org.jdeferred.Promise;

public class CaseGoodsErrorBottomDialog extends BaseBottomDialog<CaseGoodsErrorViewModel> {
    public Promise<Bundle, Object, Object> show(List<CaseGoodsErrorState.AboveNumDetail> aboveList) {

        Bundle args = new Bundle();
        // Passing JSON keeps the list argument to a single string instead of a list of objects.
        args.putString("above_list", JSON.toJSONString(aboveList));

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        int height = ScreenMetrics.getInstance().getWidth();
        int width = ScreenMetrics.getInstance().scaleHeight(0.8);
        route.setHeight(height);
        route.setWidth(width);
        route.setArguments(args);
        return RouteUtils.pushRoute(route);
    }

    @Override
    protected int initView() {
        return 2131492992;
    }
}
