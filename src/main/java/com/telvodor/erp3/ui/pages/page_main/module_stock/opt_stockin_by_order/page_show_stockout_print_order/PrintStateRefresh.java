/*
 * Stateless singleton refresh step that casts its argument to ShowPrintOrderState, runs
 * refreshPrintRecordScan on it and returns the same object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class PrintStateRefresh implements BaseViewModel.StateRefresh {
    public static final PrintStateRefresh instance = new PrintStateRefresh();

    private PrintStateRefresh() {
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        // A state of any other type fails this cast with a ClassCastException.
        ShowPrintOrderViewModel.ShowPrintOrderState state = (ShowPrintOrderViewModel.ShowPrintOrderState) obj;
        ShowPrintOrderViewModel.refreshPrintRecordScan(state);
        return state;
    }
}
