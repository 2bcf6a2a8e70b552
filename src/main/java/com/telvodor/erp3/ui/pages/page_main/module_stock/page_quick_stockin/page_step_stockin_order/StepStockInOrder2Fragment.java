/*
 * Supplies the stock-in order page's layout to RouteFragment, with StepStockInOrderViewModel as
 * its view model type.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StepStockInOrder2Fragment extends RouteFragment<StepStockInOrderViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_step_stockin_order;
    }
}
