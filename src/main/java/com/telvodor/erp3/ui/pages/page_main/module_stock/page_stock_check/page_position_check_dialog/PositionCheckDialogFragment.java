/*
 * Shows a dialog for editing the counted quantity of one stock-check goods item. showPositionCheck
 * puts the item under "check_goods" and the permission flag under "show_stock_permission", which
 * the state reads in initState. It then pushes a dialog route and returns that route's promise.
 * The view model closes the dialog with a bundle under the same "check_goods" key.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.StockQcEditDetailVo;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class PositionCheckDialogFragment extends RouteFragment<PositionCheckDialogViewModel> {

    @Override
    protected int initView() {
        return R.layout.dialog_position_check_new;
    }

    public Promise<Bundle, Object, Object> showPositionCheck(StockQcEditDetailVo editDetailVo, boolean showStockPermission) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("check_goods", editDetailVo);
        bundle.putBoolean("show_stock_permission", showStockPermission);

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        // The dialog height comes from the screen width, not the screen height.
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so the view model always has the current fragment before the
        // reset handler uses it.
        mViewModel.setDialogFragment(this);
    }
}
