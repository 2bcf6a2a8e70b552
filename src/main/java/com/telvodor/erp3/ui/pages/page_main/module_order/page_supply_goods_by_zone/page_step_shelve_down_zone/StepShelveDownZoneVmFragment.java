/*
 * Fragment that inflates the shelve-down layout and, on each resume, hands itself to its view
 * model so the model refers to the fragment in the foreground.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_down_zone;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StepShelveDownZoneVmFragment extends RouteFragment<StepShelveDownZoneViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_step_shelve_down;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
