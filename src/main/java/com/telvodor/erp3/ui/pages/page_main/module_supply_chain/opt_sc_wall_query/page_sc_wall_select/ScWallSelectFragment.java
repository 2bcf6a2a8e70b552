/*
 * Hosts the wall-selection page: supplies its layout and, on every resume, hands itself to the
 * view model, which later uses its context.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_select;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ScWallSelectFragment extends RouteFragment<ScWallSelectViewModel>{
    @Override
    protected int initView () {
        return R.layout.fragment_sc_wall_select;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.attachFragment(this);
    }
}
