/*
 * Shows the scan-to-fetch pick order screen, and on every resume hands itself to its view model so
 * the view model sees the current fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_fetch_order;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ScCodeFetchOrderFragment extends RouteFragment<ScCodeFetchOrderViewModel> {

    @Override
    public void onResume() {
        super.onResume();

        mViewModel.attachFragment(this);
    }

    @Override
    protected int initView() {
        return 2131493262;
    }
}
