/*
 * Raises the component's quantity text by one when the barcode scanned matches the goods already
 * shown. One shared instance is reused because the refresh keeps no fields.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.NumberParser;

final class IncrementQuantityRefresh implements BaseViewModel.StateRefresh {

    static final IncrementQuantityRefresh INSTANCE = new IncrementQuantityRefresh();

    private IncrementQuantityRefresh() {
    }

    @Override
    public Object onRefresh(Object originState) {
        SalesUpShelveComponentViewModel.ComponentState state = (SalesUpShelveComponentViewModel.ComponentState) originState;
        // Parses the current text, adds one and stores the result as text again, so "4" becomes
        // "5".
        state.setQuantity(String.valueOf(NumberParser.parseInt(state.getQuantity()) + 1));
        return state;
    }
}
