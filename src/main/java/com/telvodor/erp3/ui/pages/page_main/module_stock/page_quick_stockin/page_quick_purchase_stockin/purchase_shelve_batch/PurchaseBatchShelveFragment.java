/*
 * Declares the fragment for batch shelving of purchased goods: initView returns its layout
 * resource, and RouteFragment is typed with PurchaseBatchShelveViewModel2.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class PurchaseBatchShelveFragment extends RouteFragment<PurchaseBatchShelveViewModel2> {
    @Override
    protected int initView() {
        return R.layout.fragment_purchase_batch_shelve;
    }
}
