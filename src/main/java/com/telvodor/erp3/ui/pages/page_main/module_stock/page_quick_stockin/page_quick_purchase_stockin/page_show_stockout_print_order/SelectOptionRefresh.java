/*
 * A state refresh that sets the title to the option the user picked, given the option list and the
 * picked index; the view model passes that title to printLogistics.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

public final class SelectOptionRefresh implements BaseViewModel.StateRefresh {
    public final List options;
    public final int which;

    public SelectOptionRefresh(List list, int i) {
        this.options = list;
        this.which = i;
    }

    @Override
    public final Object onRefresh(Object o) {
        QuickPurchaseShowPrintOrderViewModel.State state = (QuickPurchaseShowPrintOrderViewModel.State) o;
        state.setTitle((String) this.options.get(this.which));
        return state;
    }
}
