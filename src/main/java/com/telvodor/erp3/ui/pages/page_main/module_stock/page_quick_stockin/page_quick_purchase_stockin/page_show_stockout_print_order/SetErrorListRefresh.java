/*
 * A state refresh that stores an error list in the state; showErrorList applies it just before
 * opening the error popup.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

public final class SetErrorListRefresh implements BaseViewModel.StateRefresh {
    public final List errors;

    public SetErrorListRefresh(List list) {
        this.errors = list;
    }

    @Override
    public final Object onRefresh(Object o) {
        QuickPurchaseShowPrintOrderViewModel.State state = (QuickPurchaseShowPrintOrderViewModel.State) o;
        state.setErrors(this.errors);
        return state;
    }
}
