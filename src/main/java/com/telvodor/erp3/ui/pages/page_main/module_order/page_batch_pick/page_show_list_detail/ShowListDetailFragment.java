/*
 * Route screen that inflates fragment_show_pick_detail. Its loading and navigation belong to
 * ShowListDetailViewModel, which is given as the RouteFragment type parameter.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_list_detail;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

/**
 * 拣货单对应的明细商品
 */
public class ShowListDetailFragment extends RouteFragment<ShowListDetailViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_show_pick_detail;
    }
}
