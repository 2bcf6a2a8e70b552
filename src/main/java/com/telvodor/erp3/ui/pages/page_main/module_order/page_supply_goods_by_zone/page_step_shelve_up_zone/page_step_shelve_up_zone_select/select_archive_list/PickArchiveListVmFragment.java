/*
 * Fragment hosting the cancel-list page. It supplies the layout, defines the bundle keys shared by
 * the state and the view model, and on every resume hands itself to the view model so the settings
 * screen can be started for a result from it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class PickArchiveListVmFragment extends RouteFragment<PickArchiveListViewModel> {
    public static String archiveListInfoKey = "pickArchiveListInfo";
    public static String cancelListInfoKey = "cancelListInfo";
    public static String toUpGoodsPageKey = "toUpGoodsPage";

    @Override
    protected int initView() {
        return R.layout.fragment_archive_list_pick_archive_db;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
