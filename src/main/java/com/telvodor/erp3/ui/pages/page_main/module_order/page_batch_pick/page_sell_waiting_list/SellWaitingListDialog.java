/*
 * Dialog route for the sell waiting list: show pushes it as a dialog route whose height is scaled
 * from the screen width, then returns that route's promise, which resolves with a Bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class SellWaitingListDialog extends RouteFragment<SellWaitingListViewModel> {
    public Promise<Bundle, Object, Object> show() {
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        return RouteUtils.pushRoute(route);
    }

    @Override
    protected int initView() {
        return R.layout.dialog_sell_waiting_list;
    }
}
