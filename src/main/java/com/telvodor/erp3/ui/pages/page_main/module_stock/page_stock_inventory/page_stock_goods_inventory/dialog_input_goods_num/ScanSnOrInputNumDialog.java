/*
 * Opens the serial-number and quantity dialog for one inventory goods line as a dialog route, and
 * returns the route's promise. The goods and the order id go in under the bundle keys "goods" and
 * "pdOrderId". ScanSnOrInputNumState.initState reads those same keys back, so both sides must keep
 * them matching.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class ScanSnOrInputNumDialog extends RouteFragment<ScanSnOrInputViewModel> {

    @Override
    protected int initView() {
        return R.layout.dialog_scan_sn_or_input_num;
    }

    public Promise<Bundle, Object, Object> showInputDialog(PdOrderDetail.PdGoods goods, int pdOrderId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", goods);
        bundle.putInt("pdOrderId", pdOrderId);
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        // Outside touches are ignored; the view model's ensure and cancel handlers each pop the
        // route with a bundle holding "num" and "snInfo".
        route.setCanceledOnTouchOutside(false);
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }
}
