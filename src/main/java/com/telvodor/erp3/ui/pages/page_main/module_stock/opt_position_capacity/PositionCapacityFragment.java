/*
 * Shows the position capacity screen by supplying its layout resource; PositionCapacityViewModel
 * holds the screen's logic and data.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_position_capacity;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class PositionCapacityFragment extends RouteFragment<PositionCapacityViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_position_capacity;
    }

}
