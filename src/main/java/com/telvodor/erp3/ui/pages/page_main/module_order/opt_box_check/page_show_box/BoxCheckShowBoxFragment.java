/*
 * Routed page that shows an order's boxes; it only names its layout and leaves the logic to its
 * view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class BoxCheckShowBoxFragment extends RouteFragment<BoxCheckShowBoxViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_box_check_show_box;
    }
}
