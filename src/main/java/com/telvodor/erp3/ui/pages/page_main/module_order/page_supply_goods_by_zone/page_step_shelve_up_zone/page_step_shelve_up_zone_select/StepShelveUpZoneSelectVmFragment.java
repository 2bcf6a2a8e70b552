/*
 * Hosts the shelve-up zone selection view model with its layout and, on every resume, hands itself
 * to the view model, which needs it for the settings screen and popups.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StepShelveUpZoneSelectVmFragment extends RouteFragment<StepShelveUpZoneSelectViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_step_shelve_up_select_db;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
