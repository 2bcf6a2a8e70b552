/*
 * Opens a centered dialog of shelf options and forwards the user's choice to a caller listener.
 * Both show methods keep the listener, which onActivityCreated later hands to the view model, and
 * both push a dialog route with the same window animation and gravity. showSettingDialog passes no
 * arguments, so StockInShelveSettingState keeps showAdd at its default of true.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

import org.jdeferred.Promise;

public class StockInShelveSettingDialog extends RouteFragment<StockInShelveSettingViewModel> {

    private StockInShelveSettingViewModel.OnSettingOptionListener listener;

    @Override
    protected int initView() {
        return R.layout.component_purchase_stockin_setting_db;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel.setListener(listener);
    }

    public Promise<Bundle, Object, Object> showSettingDialog(StockInShelveSettingViewModel.OnSettingOptionListener listener) {
        this.listener = listener;
        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        dialogRoute.setWindowAnimations(2131099993);
        dialogRoute.setGravity(RouteUtils.DialogGravity.CENTER);
        return RouteUtils.pushRoute(dialogRoute);
    }

    /**
     * Only this variant sets the "show_add" argument, which lets the caller hide the add option by
     * passing false.
     */
    public Promise<Bundle, Object, Object> showSettingDialogWithAdd(StockInShelveSettingViewModel.OnSettingOptionListener listener, boolean isShowAdd) {
        this.listener = listener;
        Bundle args = new Bundle();
        args.putBoolean("show_add", isShowAdd);
        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        dialogRoute.setWindowAnimations(2131099993);
        dialogRoute.setGravity(RouteUtils.DialogGravity.CENTER);
        dialogRoute.setArguments(args);
        return RouteUtils.pushRoute(dialogRoute);
    }
}
