/*
 * Extends StockInChooseKindState so that setting the list of put-in ways or the chosen storage way
 * notifies onStateChange after the parent stores it. Setting both fires two callbacks.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind.StockInChooseKindState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stockin_by_order_page_stockin_by_order_kind_StockInChooseKindState$$SetState extends StockInChooseKindState {

    @Override
    public void setPutInWays(List<String> putInWays) {
        super.setPutInWays(putInWays);
        onStateChange.onChange();
    }

    @Override
    public void setStorageWay(String storageWay) {
        super.setStorageWay(storageWay);
        onStateChange.onChange();
    }
}
