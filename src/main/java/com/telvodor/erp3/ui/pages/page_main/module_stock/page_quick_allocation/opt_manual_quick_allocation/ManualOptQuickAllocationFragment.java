/*
 * Manual quick-allocation screen that plugs into RouteFragment with its view model, supplying only
 * the layout resource from initView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_manual_quick_allocation;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ManualOptQuickAllocationFragment extends RouteFragment<ManualOptQuickAllocationViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_manual_opt_quick_allocation;
    }

}
