/*
 * Loads a trade detail into the batch check state during a state refresh, storing the detail and
 * deriving the stockout count while leaving the weight text as it was.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_batch_check;

import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

// Passes the trade detail and the refreshed state to BatchCheckViewModel
public final class TradeDetailRefresh implements BaseViewModel.StateRefresh {
    public final TradeDetailInfo detail;

    public TradeDetailRefresh(TradeDetailInfo detail) {
        this.detail = detail;
    }

    @Override
    public final Object onRefresh(Object state) {
        BatchCheckViewModel.State checkState = (BatchCheckViewModel.State) state;
        checkState.tradeInfo = detail;
        // The count is the size of the detail's stockout id list, so three ids give 3. A null
        // detail or list fails here with a NullPointerException.
        checkState.stockoutCount = detail.getStockoutIdList().size();
        return checkState;
    }
}
