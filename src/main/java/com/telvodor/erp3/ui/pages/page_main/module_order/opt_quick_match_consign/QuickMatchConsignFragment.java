/*
 * A RouteFragment bound to QuickMatchConsignViewModel whose only addition is returning its layout
 * resource id from initView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class QuickMatchConsignFragment extends RouteFragment<QuickMatchConsignViewModel> {

    @Override
    protected int initView() {
        return 2131493216;
    }

}
