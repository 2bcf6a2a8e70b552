/*
 * Route fragment for taking goods down during tuning tally, bound to its view model; its only
 * override returns the page layout.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class TuningTallyDownShelvesFragment extends RouteFragment<TuningTallyDownShelvesViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_tuning_tally_down_shelves;
    }
}
