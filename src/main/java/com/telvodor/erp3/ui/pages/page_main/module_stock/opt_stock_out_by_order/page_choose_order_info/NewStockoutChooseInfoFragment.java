/*
 * Screen fragment that ties NewStockoutChooseInfoViewModel to RouteFragment, and its only own code
 * hands the base class a fixed integer from initView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class NewStockoutChooseInfoFragment extends RouteFragment<NewStockoutChooseInfoViewModel> {
    @Override
    protected int initView() {
        return 2131493312;
    }
}
