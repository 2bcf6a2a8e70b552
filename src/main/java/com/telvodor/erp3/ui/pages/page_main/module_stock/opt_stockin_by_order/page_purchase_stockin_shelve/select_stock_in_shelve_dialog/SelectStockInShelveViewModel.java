/*
 * Passes the tapped row position to the listener set by SelectStockInShelveDialog and then pops
 * the dialog route.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class SelectStockInShelveViewModel extends RouteFragment.RouteViewModel<SelectStockInShelveState> {

    private OnItemClickListener listener;

    public void selectItem(int adapterPosition) {
        // Without a listener a tap does nothing at all and the dialog stays open.
        if (listener != null){
            listener.onItemClick(adapterPosition);
            RouteUtils.pop();
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int adapterPosition);
    }
}
