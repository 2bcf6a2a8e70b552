/*
 * Hosts the list page for scanned stock-out goods and passes itself to its view model on each
 * resume, so menu actions can start activities.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.page_stockout_goods_list;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ScCodeStockOutListFragment extends RouteFragment<ScCodeListStockOutViewModel> {

    @Override
    protected int initView() {
        return 2131493260;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
