/*
 * Supplies the batch-pick list screen with layout `fragment_show_pick_list`, pairing it with
 * `ShowPickListViewModel` through its generic type.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_pick_list;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ShowPickListFragment extends RouteFragment<ShowPickListViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_show_pick_list;
    }
}
