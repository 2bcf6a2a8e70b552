/*
 * Hosts the case manager screen by binding the fragment_case_manager layout to a
 * CaseManagerViewModel through the RouteFragment base.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class CaseManagerFragment extends RouteFragment<CaseManagerViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_case_manager;
    }
}
