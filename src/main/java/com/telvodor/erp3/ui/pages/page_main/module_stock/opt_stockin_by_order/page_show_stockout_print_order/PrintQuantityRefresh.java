/*
 * Refresh step holding an index and a quantity: onRefresh casts the state to ShowPrintOrderState,
 * passes both values and the state to refreshPrintQuantityScan, and returns the same state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class PrintQuantityRefresh implements BaseViewModel.StateRefresh {
    public final int index;
    public final int quantity;

    /**
     * The first argument becomes index and the second becomes quantity.
     */
    public PrintQuantityRefresh(int i, int i2) {
        this.index = i;
        this.quantity = i2;
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        ShowPrintOrderViewModel.ShowPrintOrderState state = (ShowPrintOrderViewModel.ShowPrintOrderState) obj;
        ShowPrintOrderViewModel.refreshPrintQuantityScan(this.index, this.quantity, state);
        return state;
    }
}
