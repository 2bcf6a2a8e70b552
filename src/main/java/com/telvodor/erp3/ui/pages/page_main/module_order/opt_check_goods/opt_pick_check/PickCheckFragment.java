/*
 * Shows the pick-check screen, pairing it with PickCheckViewModel and inflating
 * fragment_pick_check as its layout.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class PickCheckFragment extends RouteFragment<PickCheckViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_pick_check;
    }
}
