/*
 * Hosts the truck shelve-up view model with its layout and passes itself to the view model on
 * every resume.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class TruckShelveUpZoneVmFragment extends RouteFragment<TruckShelveUpZoneViewModel> {

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_truck_shelve_up_zone_db;
    }

}
