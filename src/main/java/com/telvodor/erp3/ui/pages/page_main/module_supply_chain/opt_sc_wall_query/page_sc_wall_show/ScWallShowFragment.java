/*
 * Hosts the wall display page: supplies its layout and, on every resume, passes itself to the view
 * model, which then finds the page's two lists.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_show;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ScWallShowFragment extends RouteFragment<ScWallShowViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_stall_pick_wall_show;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.attachFragment(this);
    }
}
