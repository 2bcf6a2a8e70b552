/*
 * Hosts the plan-shelve goods page, inflating its layout and binding PlanShelveGoodsViewModel
 * through RouteFragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class PlanShelveGoodsFragment extends RouteFragment<PlanShelveGoodsViewModel> {
    @Override
    protected int  initView() {
        return R.layout.fragment_plan_shelve_goods;
    }
}
