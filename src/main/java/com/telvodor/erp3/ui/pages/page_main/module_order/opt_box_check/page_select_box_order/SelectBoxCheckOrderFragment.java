/*
 * Routed screen for entering a box-check order number; its only own code names its layout, and its
 * logic lives in the view model given as the type argument.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class SelectBoxCheckOrderFragment extends RouteFragment<SelectBoxCheckOrderViewModel>{

    @Override
    protected int initView() {
        return R.layout.fragment_select_box_check_order;
    }
}
