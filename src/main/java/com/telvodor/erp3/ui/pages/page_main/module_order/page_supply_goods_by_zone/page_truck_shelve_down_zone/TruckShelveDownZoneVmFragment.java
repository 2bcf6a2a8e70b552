/*
 * Fragment hosting the take-down-by-zone page. It supplies the layout and, on every resume, passes
 * itself to the view model so that calls needing a fragment use the current instance.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class TruckShelveDownZoneVmFragment extends RouteFragment<TruckShelveDownZoneViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_truck_shelve_down_zone_db;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
