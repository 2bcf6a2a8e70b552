/*
 * Shows a titled notice dialog with one button and returns the route's promise. It passes the
 * title and the description to the page under the Bundle keys title and des.
 */
package com.telvodor.erp3.ui.widget.noticeOnlyConfirmDialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

/**
 * 带标题的、一个按钮的简单通知弹窗
 */
public class NoticeOnlyConfirmDialog extends RouteFragment<NoticeOnlyConfirmViewModel> {

    @Override
    protected int initView() {
        return R.layout.dialog_notice_only_confirm;
    }

    public Promise<Bundle, Object, Object> show(String title, String des, boolean canceledOnTouchOutside) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("des", des);
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        // The caller decides whether a touch outside the dialog cancels it.
        route.setCanceledOnTouchOutside(canceledOnTouchOutside);
        route.setArguments(args);

        return RouteUtils.pushRoute(route);
    }

    /**
     * 重载：显示默认title 提醒
     */
    public Promise<Bundle, Object, Object> show(String des, boolean canceledOnTouchOutside) {
        // Delegates to the three-argument overload with a fixed default title, so both overloads
        // build the same route.
        return show("提醒", des, canceledOnTouchOutside);
    }
}
