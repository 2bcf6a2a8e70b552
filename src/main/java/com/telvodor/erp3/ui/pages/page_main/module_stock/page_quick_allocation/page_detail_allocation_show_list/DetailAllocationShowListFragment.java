/*
 * Hosts the show-list page for DetailAllocationShowListViewModel, inflating the layout resource id
 * that initView returns.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class DetailAllocationShowListFragment extends RouteFragment<DetailAllocationShowListViewModel> {

    @Override
    protected int initView() {
        return 2131493126;
    }
}
