/*
 * Route fragment for StockInListViewModel that only supplies its layout resource id.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StockInListFragment extends RouteFragment<StockInListViewModel> {
    @Override
    protected int initView() {
        return 2131493302;
    }
}
