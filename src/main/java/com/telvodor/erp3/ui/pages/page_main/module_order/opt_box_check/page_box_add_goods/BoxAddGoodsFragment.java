/*
 * Ties the box add-goods screen to BoxAddGoodsViewModel and returns the layout resource id from
 * initView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class BoxAddGoodsFragment extends RouteFragment<BoxAddGoodsViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_box_check_add_goods;
    }
}
