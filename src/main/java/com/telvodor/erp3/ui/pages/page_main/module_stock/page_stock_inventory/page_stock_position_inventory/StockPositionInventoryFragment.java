/*
 * Shows the position-by-position stock count page, and hands itself to its view model on each
 * resume so the view model holds the current fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StockPositionInventoryFragment extends RouteFragment<StockPositionInventoryViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_stock_position_inventory;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
