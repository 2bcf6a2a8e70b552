/*
 * Refresh step that sets the print order state's title to the list element at position;
 * selectLogistics uses it with the logistics name the user picked, and consignStockouts later
 * sends that title as the info text.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

public final class ShowPrintOrderRefresh implements BaseViewModel.StateRefresh {
    public final List items;
    public final int position;

    public ShowPrintOrderRefresh(List items, int position) {
        this.items = items;
        this.position = position;
    }

    @Override
    public final Object onRefresh(Object it) {
        ShowPrintOrderViewModel.ShowPrintOrderState state = (ShowPrintOrderViewModel.ShowPrintOrderState) it;
        // The element must be a String and the position must be inside the list, or the cast or
        // get throws.
        state.setTitle((String) (items.get(position)));
        return state;
    }
}
