/*
 * Route fragment that shows a fixed layout resource and hands itself to the view model on every
 * resume for its menu and remark actions.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ScCodeStockInVmFragment extends RouteFragment<ScCodeStockInViewModel> {

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }

    @Override
    protected int initView() {
        return 2131493259;
    }
}
