/*
 * A stateless state refresh, shared through INSTANCE, that resyncs each goods detail's stockoutNum
 * to its remaining id count and drops details left with none. removeFailedOrders applies it after
 * taking ids out.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order;

import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class RemoveEmptyDetailRefresh implements BaseViewModel.StateRefresh {
    public static final RemoveEmptyDetailRefresh INSTANCE = new RemoveEmptyDetailRefresh();

    private RemoveEmptyDetailRefresh() {
    }

    @Override
    public final Object onRefresh(Object o) {
        QuickPurchaseShowPrintOrderViewModel.State state = (QuickPurchaseShowPrintOrderViewModel.State) o;
        int i = 0;
        // i-- then i++ holds the index after a removal; for example, id list sizes 0 and 1 check
        // index 0 twice and keep one detail.
        while (i < state.getGoodsDetails().size()) {
            StockinGoodsDetail detail = state.getGoodsDetails().get(i);
            detail.setStockoutNum(detail.getStockoutIdList().size());
            if (detail.getStockoutNum() == 0) {
                state.getGoodsDetails().remove(detail);
                i--;
            }
            i++;
        }
        return state;
    }
}
