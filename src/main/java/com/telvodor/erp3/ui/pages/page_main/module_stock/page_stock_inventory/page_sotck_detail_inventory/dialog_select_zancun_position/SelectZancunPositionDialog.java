/*
 * Opens the temporary-position picker as a routed dialog and returns a promise of a Bundle. The
 * caller's consignment flag goes into the route arguments, where SelectZancunPositionState reads
 * it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_zancun_position;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class SelectZancunPositionDialog extends RouteFragment<SelectZancunPositionViewMode> {

    @Override
    protected int initView() {
        return com.telvodor.erp3.R.layout.dialog_select_zancun_position;
    }

    /**
     * Pushes this fragment as a dialog route and returns the promise from RouteUtils.pushRoute.
     * SelectZancunPositionViewMode.selectPosition later pops the route with a Bundle that holds
     * the chosen position under "position".
     */
    public Promise<Bundle, Object, Object> showPositionDialog(boolean showConsignPositionOption) {
        Bundle extras = new Bundle();
        extras.putBoolean(SelectZancunPositionState.SHOW_CONSIGN_POSITION, showConsignPositionOption);

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        route.setArguments(extras);

        return RouteUtils.pushRoute(route);
    }
}
