/*
 * Component view model for the error page, sharing the state of the parent print-order view model
 * and handling the cancel action.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_print_and_consign_show_error;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order.QuickPurchaseShowPrintOrderViewModel;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.utils.RouteUtils;

public class QuickPrintAndConsignErrorViewModel extends BaseComponentViewModel<QuickPurchaseShowPrintOrderViewModel.State, QuickPurchaseShowPrintOrderViewModel> {
    /**
     * 点击取消按钮
     */
    public void onClickCancel() {
        // The parent's failed-order removal runs first, with a null argument, and the page is
        // popped after it.
        getParentViewModel().removeFailedOrders(null);
        RouteUtils.pop();
    }
}
