/*
 * Sets the component's quantity text to the goods' remaining count, the down number minus the up
 * number. One shared instance serves every call because the object keeps no state of its own.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

final class FillRemainingRefresh implements BaseViewModel.StateRefresh {

    static final FillRemainingRefresh INSTANCE = new FillRemainingRefresh();

    private FillRemainingRefresh() {
    }

    @Override
    public Object onRefresh(Object originState) {
        SalesUpShelveComponentViewModel.ComponentState state = (SalesUpShelveComponentViewModel.ComponentState) originState;
        // For example, a down number of 10 and an up number of 3 give the text "7". The value is
        // written as it is computed, so an up number above the down number produces a negative
        // string.
        state.setQuantity(String.valueOf(state.getGoods().getDownNum() - state.getGoods().getUpNum()));
        return state;
    }
}
