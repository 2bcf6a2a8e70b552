/*
 * Route fragment that inflates the quick consign stock-in layout and is driven by
 * StockinQuickConsignViewModel, its generic parameter.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StockinQuickConsignFragment extends RouteFragment<StockinQuickConsignViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_stockin_quick_consign;
    }
}
