/*
 * Route fragment for step stock-in, bound to StepStockInViewModel; its only override returns the
 * page layout.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StepStockInFragment extends RouteFragment<StepStockInViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_step_stockin;
    }
}
