/*
 * Route fragment for the other stock-in shelving page, bound to OtherStockinShelveViewModel
 * through its type parameter; its only override returns the page layout.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class OtherStockinShelveFragment extends RouteFragment<OtherStockinShelveViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_other_stock_in_shelve;
    }
}
