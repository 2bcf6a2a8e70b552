/*
 * Hosts the order display settings screen with its layout; the behavior lives in
 * OrderShowSettingViewModel and its state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.page_goods_info_setting;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class OrderShowSettingFragment extends RouteFragment<OrderShowSettingViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_order_show_setting;
    }
}
