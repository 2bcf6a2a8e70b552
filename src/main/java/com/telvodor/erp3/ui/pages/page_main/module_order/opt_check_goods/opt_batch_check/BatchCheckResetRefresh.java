/*
 * Resets the batch check state when passed to the view model's state refresh. It clears the loaded
 * trade detail, zeroes the stockout count and empties the weight text, then returns the same
 * object it was given.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_batch_check;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

// Passes the refreshed state to BatchCheckViewModel
public final class BatchCheckResetRefresh implements BaseViewModel.StateRefresh {
    /**
     * One shared instance is enough because the refresh keeps no fields of its own.
     */
    public static final BatchCheckResetRefresh INSTANCE = new BatchCheckResetRefresh();

    private BatchCheckResetRefresh() {
    }

    @Override
    public final Object onRefresh(Object state) {
        BatchCheckViewModel.State checkState = (BatchCheckViewModel.State) state;
        checkState.tradeInfo = null;
        checkState.stockoutCount = 0;
        checkState.weightText = "";
        return checkState;
    }
}
