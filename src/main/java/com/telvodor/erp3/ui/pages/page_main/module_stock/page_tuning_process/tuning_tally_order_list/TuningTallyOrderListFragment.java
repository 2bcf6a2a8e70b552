/*
 * Binds the tuning tally order list page to its layout resource; the paired view model holds its
 * behavior and state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class TuningTallyOrderListFragment extends RouteFragment<TuningTallyOrderListViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_tuning_tally_order_list;
    }
}
