/*
 * Route page whose only local setup is choosing the fragment_plan_shelve_choose_new layout; its
 * behaviour comes from PlanShelveChooseViewModel through RouteFragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class PlanShelveChooseFragment extends RouteFragment<PlanShelveChooseViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_plan_shelve_choose_new;
    }
}
