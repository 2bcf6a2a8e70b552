/*
 * Opens the batch-number entry screen as a dialog route for one product spec and returns the
 * route's promise. The spec id travels as the "spec_id" argument that BatchEntryState.initState
 * reads, and the layout comes from initView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class BatchEntryDialog extends RouteFragment<BatchEntryViewModel> {
    public Promise<Bundle, Object, Object> showBatchEntry(int specId) {
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        Bundle arguments = new Bundle();
        arguments.putInt("spec_id", specId);
        // Height comes from the screen-width scale at 0.9.
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        route.setArguments(arguments);

        return RouteUtils.pushRoute(route);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_batch_entry;
    }
}
