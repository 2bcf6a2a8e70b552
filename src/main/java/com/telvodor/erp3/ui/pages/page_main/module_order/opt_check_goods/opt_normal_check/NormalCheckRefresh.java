/*
 * Clears the normal check state during a state refresh by handing it to the view model's
 * clearState, then returns the same object. The reset rules therefore live in the view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

// Passes the refreshed state to the view model
public final class NormalCheckRefresh implements BaseViewModel.StateRefresh {
    public final NormalCheckViewModel viewModel;

    public NormalCheckRefresh(NormalCheckViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object onRefresh(Object state) {
        NormalCheckViewModel.CheckState checkState = (NormalCheckViewModel.CheckState) state;
        viewModel.clearState(checkState);
        return checkState;
    }
}
