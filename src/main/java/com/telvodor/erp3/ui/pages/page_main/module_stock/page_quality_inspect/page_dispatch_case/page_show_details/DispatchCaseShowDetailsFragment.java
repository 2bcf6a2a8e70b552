/*
 * Supplies the fragment_dispatch_show_details layout to the route-based fragment host, which pairs
 * it with DispatchCaseShowDetailsViewModel and its state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class DispatchCaseShowDetailsFragment extends RouteFragment<DispatchCaseShowDetailsViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_dispatch_show_details;
    }
}
