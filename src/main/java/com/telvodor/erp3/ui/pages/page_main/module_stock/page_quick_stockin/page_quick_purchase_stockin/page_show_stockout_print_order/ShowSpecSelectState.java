/*
 * A state refresh that moves one goods detail's stockoutNum by one step, keeping it between 0 and
 * the size of its stockout id list.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order;

import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class ShowSpecSelectState implements BaseViewModel.StateRefresh {
    public final int position;
    public final int type;

    public ShowSpecSelectState(int position, int type) {
        this.position = position;
        this.type = type;
    }

    @Override
    public final Object onRefresh(Object o) {
        int position = this.position;
        int type = this.type;
        QuickPurchaseShowPrintOrderViewModel.State state = (QuickPurchaseShowPrintOrderViewModel.State) o;
        StockinGoodsDetail detail = state.getGoodsDetails().get(position);
        int outBoundValue = detail.getStockoutIdList().size();
        // type 0 increases the stockout count, any other type decreases it
        if (type == 0) {
            // At the cap nothing changes; for example, three ids with stockoutNum 3 stay at 3 on
            // type 0.
            if (detail.getStockoutNum() >= outBoundValue) {
                return state;
            }
            detail.setStockoutNum(detail.getStockoutNum() + 1);
        } else if (detail.getStockoutNum() == 0) {
            return state;
        } else {
            detail.setStockoutNum(detail.getStockoutNum() - 1);
        }
        return state;
    }
}
