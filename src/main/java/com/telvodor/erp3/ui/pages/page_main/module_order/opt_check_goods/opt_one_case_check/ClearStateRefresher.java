/*
 * Singleton state refresher that wipes the loaded order from a CheckState. It clears the trade
 * detail, zeroes the checked and goods counts and empties the weight text, then returns the same
 * state object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_one_case_check;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class ClearStateRefresher implements BaseViewModel.StateRefresh {
    public static final ClearStateRefresher INSTANCE = new ClearStateRefresher();

    private ClearStateRefresher() {
        // no instance
    }

    @Override
    public final Object onRefresh(Object stateObject) {
        OneCaseCheckViewModel.CheckState state = (OneCaseCheckViewModel.CheckState) stateObject;
        state.tradeDetail = null;
        state.checkedNum = 0;
        state.goodsNum = 0;
        state.weightText = "";
        return state;
    }
}
