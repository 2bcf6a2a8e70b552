/*
 * Opens one of two pre-supply down-shelve pages, each guarded by its own user-right key. Without
 * the right, a toast is shown and reported; otherwise the matching fragment is built and started.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_pre_shelve_Route;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_forecast_supply.ForecastSupplyFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_pre_suppliyment_down_shelve.PreSupplymentDownShelveFragment_;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

public class PreShelveRouteViewModel extends BaseViewModel {

    /**
     * Requires the pre_supply_shelve_free right before routing to the free pre-supply down-shelve
     * page.
     */
    public void openPreSupplyShelve() {
        if (!checkUserRight("pda_stock_goods_downshelve_pre_supply_shelve_free")) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_rights));
        } else {
            RouteUtils.startFragment(PreSupplymentDownShelveFragment_.builder().build());
        }
    }

    /**
     * Same check-then-route pattern, keyed on the pre_supply_shelve_order right and opening the
     * forecast supply page.
     */
    public void openForecastSupplyShelve() {
        if (!checkUserRight("pda_stock_goods_downshelve_pre_supply_shelve_order")) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_rights));
        } else {
            RouteUtils.startFragment(ForecastSupplyFragment_.builder().build());
        }
    }
}
