/*
 * Refresh step that carries a list: onRefresh casts the incoming state to ShowPrintOrderState,
 * passes the held list and that state to refreshPrintOrderDetail, and returns the same state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

public final class PrintListRefresh implements BaseViewModel.StateRefresh {
    /**
     * Fixed at construction and passed unchanged to every refresh.
     */
    public final List list;

    public PrintListRefresh(List list) {
        this.list = list;
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        ShowPrintOrderViewModel.ShowPrintOrderState state = (ShowPrintOrderViewModel.ShowPrintOrderState) obj;
        ShowPrintOrderViewModel.refreshPrintOrderDetail(this.list, state);
        return state;
    }
}
