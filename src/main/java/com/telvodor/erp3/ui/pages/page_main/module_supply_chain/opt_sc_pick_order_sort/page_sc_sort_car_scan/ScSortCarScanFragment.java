/*
 * Hosts the sort-car outbound scan screen: it inflates the stall-pick scan layout and hands itself
 * to its view model on each resume.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_sort_car_scan;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

/**
 * 分拣车出库-扫描界面
 */
public class ScSortCarScanFragment extends RouteFragment<ScSortCarScanViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_stall_pick_scan_db;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on every resume keeps the view model's fragment reference current, since its
        // context is read when a pick order is accepted.
        mViewModel.bindFragment(this);
    }
}
