/*
 * Pushes this fragment as a dialog route that does not close on an outside touch. The matched
 * count and the stock spec go into an argument bundle, which OrderConsignDialogState.initState
 * reads back. The caller gets the Promise that RouteUtils.pushRoute returns.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.order_consign_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class OrderConsignDialog extends RouteFragment<OrderConsignDialogViewModel> {
    @Override
    protected int initView() {
        return R.layout.dialog_order_consign;
    }

    /**
     * The keys "match_num" and "current_goods" must match the ones
     * OrderConsignDialogState.initState reads, or the dialog starts with a zero count and no spec.
     */
    public Promise<Bundle, Object, Object> showConsignDialog(StockSpecInfo specInfo, int num) {
        Bundle bundle = new Bundle();
        bundle.putInt("match_num", num);
        bundle.putSerializable("current_goods", specInfo);

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        // The dialog height comes from the screen width scaled by 0.8, not from the screen height.
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        route.setCanceledOnTouchOutside(false);
        route.setArguments(bundle);

        return RouteUtils.pushRoute(route);
    }
}
