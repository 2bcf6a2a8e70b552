/*
 * Ties the quick purchase stock-in page to its view model type and returns its layout resource
 * from initView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

/**
 * 极速入库页面
 */

public class QuickPurchaseStockInOrderFragment extends RouteFragment<QuickPurchaseStockInOrderViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_quick_purchase_stockin_order;
    }
}
