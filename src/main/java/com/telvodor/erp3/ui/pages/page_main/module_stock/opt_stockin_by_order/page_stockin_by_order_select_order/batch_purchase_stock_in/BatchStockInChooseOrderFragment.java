/*
 * Declares a RouteFragment typed with BatchStockInChooseOrderViewModel; its only behavior of its
 * own is returning the batch order-selection layout from initView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class BatchStockInChooseOrderFragment extends RouteFragment<BatchStockInChooseOrderViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_batch_stockin_choose_order;
    }
}
