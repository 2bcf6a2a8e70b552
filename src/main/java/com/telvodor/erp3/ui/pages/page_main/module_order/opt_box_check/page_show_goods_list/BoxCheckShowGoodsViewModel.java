/*
 * View model for the goods list page; its override only calls the base initStateEvent, so all
 * setup is inherited.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class BoxCheckShowGoodsViewModel extends RouteFragment.RouteViewModel<BoxCheckShowGoodsState> {
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
    }
}
