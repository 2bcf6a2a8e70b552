/*
 * Hosts the box refresh page: supplies its layout and, on every resume, gives the view model this
 * fragment for strings and navigation.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class BoxInfoRefreshVmFragment extends RouteFragment<BoxInfoRefreshViewModel> {

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);

    }

    @Override
    protected int initView() {
        return 2131493103;
    }

}
