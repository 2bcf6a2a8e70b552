/*
 * Routed fragment for quick purchase stock-in that only supplies its layout resource, leaving
 * behaviour to RouteFragment and its typed view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class QuickPurchaseOnlyStockInFragment extends RouteFragment<QuickPurchaseOnlyStockInViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_quick_purchase_only_stockin;
    }
}
