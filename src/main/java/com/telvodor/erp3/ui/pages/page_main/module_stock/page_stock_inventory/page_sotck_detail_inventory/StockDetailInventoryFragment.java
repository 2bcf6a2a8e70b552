/*
 * Hosts the stock-count detail page with its layout, and on every resume stores itself in the view
 * model's fragment field so the model reaches the live fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StockDetailInventoryFragment extends RouteFragment<StockDetailInventoryViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_stock_detail_inventory;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.fragment = this;
    }
}
