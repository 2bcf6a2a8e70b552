/*
 * Supplies the layout for the screen that hands a quality-inspection case to an operator, and
 * binds it to FetchCaseViewModel through RouteFragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

/**
 * 取质检框
 */

public class FetchCaseFragment extends RouteFragment<FetchCaseViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_fetch_case;
    }
}
