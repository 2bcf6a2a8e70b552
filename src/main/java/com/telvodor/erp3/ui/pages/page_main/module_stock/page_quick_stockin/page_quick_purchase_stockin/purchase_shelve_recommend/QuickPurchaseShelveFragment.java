/*
 * Declares the fragment for shelving purchased goods one item at a time: initView returns its
 * layout resource, and RouteFragment is typed with QuickPurchaseShelveViewModel.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class QuickPurchaseShelveFragment extends RouteFragment<QuickPurchaseShelveViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_quick_purchase_shelve;
    }
}
