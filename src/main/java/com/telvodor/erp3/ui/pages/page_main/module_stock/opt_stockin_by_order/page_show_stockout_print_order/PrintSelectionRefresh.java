/*
 * Stateless singleton refresh step: it casts the incoming state to ShowPrintOrderState, applies
 * refreshEnterPrint to it and returns that same state object rather than a new one.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class PrintSelectionRefresh implements BaseViewModel.StateRefresh {
    /**
     * The single shared instance; the constructor is private.
     */
    public static final PrintSelectionRefresh instance = new PrintSelectionRefresh();

    private PrintSelectionRefresh() {
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        ShowPrintOrderViewModel.ShowPrintOrderState state = (ShowPrintOrderViewModel.ShowPrintOrderState) obj;
        ShowPrintOrderViewModel.refreshEnterPrint(state);
        return state;
    }
}
