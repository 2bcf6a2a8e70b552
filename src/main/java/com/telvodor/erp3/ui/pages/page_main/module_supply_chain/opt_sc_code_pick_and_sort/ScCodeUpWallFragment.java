/*
 * Hosts the sc-code up-wall screen: it supplies the layout and, on each resume, hands itself to
 * its view model, which needs the fragment's context for logging.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_pick_and_sort;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ScCodeUpWallFragment extends RouteFragment<ScCodeUpWallViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_sc_code_up_wall;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }


}
