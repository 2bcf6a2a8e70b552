/*
 * Stateless singleton refresh step: it casts the state it receives to ShowPrintOrderState, runs
 * ShowPrintOrderViewModel.refreshPrintDetail on it and returns that same object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class PrintFlagRefresh implements BaseViewModel.StateRefresh {
    /**
     * The single shared instance; the private constructor stops other code from creating more.
     */
    public static final PrintFlagRefresh instance = new PrintFlagRefresh();

    private PrintFlagRefresh() {
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        ShowPrintOrderViewModel.ShowPrintOrderState state = (ShowPrintOrderViewModel.ShowPrintOrderState) obj;
        ShowPrintOrderViewModel.refreshPrintDetail(state);
        return state;
    }
}
