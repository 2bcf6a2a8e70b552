/*
 * Route fragment for shelving other stock-in goods over several batches, bound to
 * OtherStockinMoreBatchShelveViewModel through its type parameter; its only override returns the
 * page layout.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class OtherStockinMoreBatchShelveFragment extends RouteFragment<OtherStockinMoreBatchShelveViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_other_more_batch_stock_in_shelve;
    }
}
