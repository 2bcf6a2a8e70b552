/*
 * Hosts the unique-code stock-out scan screen and, on each resume, passes itself to its view
 * model, which needs the fragment to start activities and to get a context.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ScCodeStockOutFragment extends RouteFragment<ScCodeStockOutViewModel> {

    @Override
    protected int initView() {
        return 2131493258;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
