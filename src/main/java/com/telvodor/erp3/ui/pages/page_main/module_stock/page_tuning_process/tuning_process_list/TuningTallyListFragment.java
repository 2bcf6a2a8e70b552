/*
 * Supplies the layout for the tuning tally menu screen; taps on its rows are handled by
 * TuningTallyListViewModel.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class TuningTallyListFragment extends RouteFragment<TuningTallyListViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_tuning_tally_list;
    }
}
