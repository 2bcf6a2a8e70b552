/*
 * Shows a bottom sheet of string options for a single pick and returns the Promise from
 * RouteUtils.pushRoute. The title, the option list as JSON, the starting index and a filter switch
 * travel as route arguments. BottomListSingleSelectViewModel handles the clicks and hands
 * closeAnim a bundle whose "index" is the position in the unfiltered list.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.List;

import org.jdeferred.Promise;

public class BottomListSingleSelectDialog extends BaseBottomDialog<BottomListSingleSelectViewModel> {

    @Override
    protected int initView() {
        return R.layout.dialog_purchase_order;
    }

    public Promise<Bundle, Object, Object> showOptions(String title, List<String> fromList, int index) {
        // Same as showOptionsWithFilter with the text filter turned off.
        return showOptionsWithFilter(title, fromList, index, false);
    }

    public Promise<Bundle, Object, Object> showOptionsWithFilter(String title, List<String> fromList, int index, boolean showInputFilter) {
        Bundle bundle = new Bundle();
        String jsonString = JSON.toJSONString(fromList);
        bundle.putString("title", title);
        bundle.putString("jsonString", jsonString);
        bundle.putInt("index", index);
        bundle.putBoolean("showInputFilter", showInputFilter);
        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().getWidth());
        // The factor given to scaleHeight depends on the option count: five options give 0.8,
        // while four give 0.5.
        dialogRoute.setWidth(ScreenMetrics.getInstance().scaleHeight(fromList.size() > 4 ? 0.8 : 0.5));
        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }
}
