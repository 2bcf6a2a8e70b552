/*
 * Loads a trade detail into the normal check state during a state refresh. It hands the detail and
 * the state to the view model's fillState and returns the same state object, so how the detail
 * maps onto the state is decided in the view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check;

import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

// Passes the trade detail and the refreshed state to the view model
public final class NormalCheckTradeRefresh implements BaseViewModel.StateRefresh {
    public final NormalCheckViewModel viewModel;

    public final TradeDetailInfo detail;

    public NormalCheckTradeRefresh(NormalCheckViewModel viewModel, TradeDetailInfo detail) {
        this.viewModel = viewModel;
        this.detail = detail;
    }

    @Override
    public final Object onRefresh(Object state) {
        NormalCheckViewModel.CheckState checkState = (NormalCheckViewModel.CheckState) state;
        viewModel.fillState(detail, checkState);
        return checkState;
    }
}
