/*
 * Hosts the delayed-supply-goods page as a RouteFragment bound to DelaySupplyGoodsViewModel,
 * supplying only its layout resource.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_delay_supply_goods;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class DelaySupplyGoodsFragment extends RouteFragment<DelaySupplyGoodsViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_delay_supply_goods;
    }
}
