/*
 * Makes StockQueryBaseState's onRefreshPage call onStateChange.onChange() after the parent refresh
 * completes. Each refresh thus yields one callback from this override.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stock_query_page_stock_query_base_StockQueryBaseState$$SetState extends StockQueryBaseState {

    @Override
    public void onRefreshPage() {
        super.onRefreshPage();
        onStateChange.onChange();
    }
}
