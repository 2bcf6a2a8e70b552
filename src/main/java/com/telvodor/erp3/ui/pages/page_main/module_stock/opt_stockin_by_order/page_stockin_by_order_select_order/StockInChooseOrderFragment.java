/*
 * Declares a RouteFragment typed with StockInSelectOrderViewModel; its only behavior of its own is
 * returning the data-binding layout resource from initView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StockInChooseOrderFragment extends RouteFragment<StockInSelectOrderViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_stockin_select_order_db;
    }
}
