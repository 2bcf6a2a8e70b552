/*
 * Hosts the quick stock-out info-entry screen by inflating its layout and pairing it with
 * QuickStockoutInputInfoViewModel through the RouteFragment type parameter.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class QuickStockoutInputInfoFragment
        extends RouteFragment<QuickStockoutInputInfoViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_quick_stockout_input_info;
    }
}
