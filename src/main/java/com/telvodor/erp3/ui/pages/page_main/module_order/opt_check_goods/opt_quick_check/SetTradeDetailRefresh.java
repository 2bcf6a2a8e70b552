/*
 * Carries a loaded trade's details into the quick check state. onRefresh stores them on the state
 * object it receives and returns that same object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check;

import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class SetTradeDetailRefresh implements BaseViewModel.StateRefresh {
    public final TradeDetailInfo tradeDetail;

    public SetTradeDetailRefresh(TradeDetailInfo tradeDetailInfo) {
        this.tradeDetail = tradeDetailInfo;
    }

    @Override
    public final Object onRefresh(Object obj) {
        // The cast requires that this refresh is only ever applied to a QuickCheckState.
        QuickCheckViewModel.QuickCheckState state = (QuickCheckViewModel.QuickCheckState) obj;
        state.tradeDetail = this.tradeDetail;
        return state;
    }
}
