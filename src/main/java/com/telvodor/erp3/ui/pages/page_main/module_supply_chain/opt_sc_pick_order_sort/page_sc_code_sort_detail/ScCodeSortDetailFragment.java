/*
 * Shows the pick-order sort detail screen, using the layout resource returned by initView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ScCodeSortDetailFragment extends RouteFragment<ScCodeSortDetailViewModel> {

    @Override
    protected int initView() {
        return 2131493257;
    }
}
