/*
 * Adds one to the shelve quantity of a SalesReturnShelveState, and is used when a scanned barcode
 * equals the detail's own barcode.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.NumberUtils2;

public final /* synthetic */ class IncrementQuantityRefresh implements BaseViewModel.StateRefresh {
    public static final /* synthetic */ IncrementQuantityRefresh INSTANCE = new IncrementQuantityRefresh();

    private /* synthetic */ IncrementQuantityRefresh() {
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        SalesReturnShelveComponentViewModel.SalesReturnShelveState salesReturnShelveState = (SalesReturnShelveComponentViewModel.SalesReturnShelveState) obj;
        // The quantity is kept as text, so it is parsed, incremented and written back; for example
        // "3" becomes "4".
        salesReturnShelveState.setQuantity(String.valueOf(NumberUtils2.parseInt(salesReturnShelveState.getQuantity()) + 1));
        return obj;
    }
}
