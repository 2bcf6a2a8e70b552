/*
 * Handles menu clicks for the archived goods list. Menu id 1 starts the goods display settings
 * activity for a result with request code Pref.REQUEST_GOODS_SHOW_SETTING, turning on its
 * batch/expiry, product and goods-tag options. It relies on the host fragment, which
 * ArchiveListVmFragment hands over on each resume. It also creates an API client bound to the
 * lifecycle when state events are set up.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.Pref;

public class ArchiveListViewModel extends RouteFragment.RouteViewModel<ArchiveListState> {

    private ErpServiceApi erpService;
    private Fragment fragment;

    public boolean onMenuItemSelected(int menuId) {
        if (menuId == 1) {
            GoodsShowSettingActivity_.intent(fragment)
                    .showBatchExpire(true)
                    .showBatchExpire(true)
                    .showProduct(true)
                    .showGoodsTag(true)
                    .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
            return true;
        }
        // Every other id is also reported as handled.
        return true;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is tied to the given lifecycle and tagged with this view model's hashCode as
        // a string.
        erpService = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
    }
}
