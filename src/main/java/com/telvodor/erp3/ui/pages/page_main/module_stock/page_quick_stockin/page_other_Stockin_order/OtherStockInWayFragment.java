/*
 * Screen fragment that shows the other stock-in layout and is driven by OtherStockInViewModel
 * through the route framework.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class OtherStockInWayFragment extends RouteFragment<OtherStockInViewModel> {

    @Override
    protected int initView() {
        // layout resource id
        return 2131493189;
    }
}
