/*
 * Hosts the sc-code query screen: it supplies the layout and, on each resume, hands itself to its
 * view model for queries and settings launches.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ScCodeQueryVmFragment extends RouteFragment<ScCodeQueryViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_sc_code_query_db;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
