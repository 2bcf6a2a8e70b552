/*
 * Hosts the case-selection page and binds its layout to DispatchCaseSelectCaseViewModel, which
 * does all scanning and navigation.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class DispatchCaseSelectCaseFragment extends RouteFragment<DispatchCaseSelectCaseViewModel> {
    @Override
    protected int initView() {
        return 2131493128;
    }
}
