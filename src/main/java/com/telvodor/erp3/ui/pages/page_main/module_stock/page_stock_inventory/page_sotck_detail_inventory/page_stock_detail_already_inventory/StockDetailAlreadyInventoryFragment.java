/*
 * Hosts the already-counted detail page and only supplies its layout.
 * StockDetailAlreadyInventoryViewModel and its state hold the behaviour.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StockDetailAlreadyInventoryFragment extends RouteFragment<StockDetailAlreadyInventoryViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_stock_detail_already_inventory;
    }
}
