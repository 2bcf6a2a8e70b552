/*
 * Fragment screen for the quick stock-in shelve list, binding a layout resource to
 * QuickStockInShelveShowListViewModel2 through RouteFragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class QuickStockInShelveShowListFragment extends RouteFragment<QuickStockInShelveShowListViewModel2> {

    @Override
    protected int initView() {
        return 2131493227;
    }
}
