/*
 * Hosts the inventory-order selection page; it supplies only its layout, and the view model does
 * the loading and routing.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StockInventorySelectBillFragment extends RouteFragment<StockInventorySelectBillViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_stock_inventory_select_bill;
    }

}
