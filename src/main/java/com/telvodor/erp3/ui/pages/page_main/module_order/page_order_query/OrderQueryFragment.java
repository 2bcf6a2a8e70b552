package com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

/**
 * Order query page; the view model holds the state and does the requests.
 */
public class OrderQueryFragment extends RouteFragment<OrderQueryViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_order_query;
    }
}
