/*
 * Component view model for the error screen, sharing the show-print-order state with its parent
 * view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_print_and_consign_show_error;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order.ShowPrintOrderViewModel;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.utils.RouteUtils;

public class PrintAndConsignErrorViewModel extends BaseComponentViewModel<ShowPrintOrderViewModel.ShowPrintOrderState, ShowPrintOrderViewModel> {

    public void onClickCancel(){
        // The parent update runs while this page is still on the route stack, before the pop.
        getParentViewModel().removeStockoutIds(null);
        RouteUtils.pop();
    }
}
