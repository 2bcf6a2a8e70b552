/*
 * Routed page that lists an order's goods; it only names its layout and leaves the logic to its
 * view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class BoxCheckShowGoodsFragment extends RouteFragment<BoxCheckShowGoodsViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_box_check_show_goods;
    }
}
