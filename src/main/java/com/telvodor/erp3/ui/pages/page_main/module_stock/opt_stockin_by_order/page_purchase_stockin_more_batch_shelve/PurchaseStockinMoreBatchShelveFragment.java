/*
 * Supplies the multi-batch purchase stock-in shelve layout to RouteFragment. Everything else is
 * inherited, and the generic argument fixes the view model type.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class PurchaseStockinMoreBatchShelveFragment extends RouteFragment<PurchaseStockinMoreBatchShelveViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_purchase_more_batch_stock_in_shelve;
    }
}
