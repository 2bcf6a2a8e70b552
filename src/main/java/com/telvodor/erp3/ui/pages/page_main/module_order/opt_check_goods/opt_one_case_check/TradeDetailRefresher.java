/*
 * Applies a trade detail to the one-case check screen state. When onRefresh runs, it casts the
 * incoming state to OneCaseCheckViewModel.CheckState, stores the held trade, and derives the
 * checked and goods counts from it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_one_case_check;

import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class TradeDetailRefresher implements BaseViewModel.StateRefresh {
    public final TradeDetailInfo tradeInfo;

    public TradeDetailRefresher(TradeDetailInfo tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

    @Override
    public final Object onRefresh(Object state) {
        // The cast throws ClassCastException if the state is any other type, so this refresher
        // only suits a CheckState.
        OneCaseCheckViewModel.CheckState checkState = (OneCaseCheckViewModel.CheckState) state;
        checkState.tradeDetail = tradeInfo;
        // The checked count is the size of the stockout id list, so a trade with three stockout
        // ids gives checkedNum 3; tradeInfo and that list must be non-null.
        checkState.checkedNum = tradeInfo.getStockoutIdList().size();
        checkState.goodsNum = tradeInfo.getBasketIndex();
        return checkState;
    }
}
