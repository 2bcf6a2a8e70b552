/*
 * Defines the dialog page for choosing a batch number for one spec. showSelectBatchNoDialog passes
 * the spec id under "id", which SelectBatchNoState.initState reads, and pushes the page as a
 * dialog route. Unlike the quantity dialog, it leaves the outside-tap behaviour at the route's
 * default.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class SelectBatchNoDialog extends RouteFragment<SelectBatchNoViewModel>{
    @Override
    protected int initView() {
        return R.layout.dialog_select_batch_no;
    }

    public Promise<Bundle, Object, Object> showSelectBatchNoDialog(int specId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id",specId);

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(SelectBatchNoDialog.this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }
}
