/*
 * A stateless singleton refresh for the quantity-check screen state: it clears the loaded trade
 * and returns the same object. QuantityCheckViewModel.resetState passes it to setState.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quantity_check;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

final class ClearTradeRefresh implements BaseViewModel.StateRefresh {
    public final static ClearTradeRefresh INSTANCE = new ClearTradeRefresh();

    private ClearTradeRefresh() {
    }

    @Override
    public Object onRefresh(Object state) {
        QuantityCheckViewModel.CheckState states = (QuantityCheckViewModel.CheckState) state;
        states.tradeInfo = null;
        return states;
    }
}
