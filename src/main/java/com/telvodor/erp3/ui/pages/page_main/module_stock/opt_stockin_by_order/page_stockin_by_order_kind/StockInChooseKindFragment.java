/*
 * Route fragment for choosing how stock is put in; it supplies only its layout, and
 * StockInChooseKindViewModel handles the selection.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StockInChooseKindFragment extends RouteFragment<StockInChooseKindViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_stockin_order_kind_db;
    }
}
