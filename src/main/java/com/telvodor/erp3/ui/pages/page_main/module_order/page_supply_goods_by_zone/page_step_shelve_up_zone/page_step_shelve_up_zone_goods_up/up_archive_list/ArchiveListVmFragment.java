/*
 * Hosts the archive list view model: it supplies the layout resource and passes itself to the view
 * model on every resume, so menu actions can start activities for a result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ArchiveListVmFragment extends RouteFragment<ArchiveListViewModel> {

    public static String  archiveListInfoKey = "archiveListInfo";

    @Override
    protected int initView() {
        return 2131493085;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
