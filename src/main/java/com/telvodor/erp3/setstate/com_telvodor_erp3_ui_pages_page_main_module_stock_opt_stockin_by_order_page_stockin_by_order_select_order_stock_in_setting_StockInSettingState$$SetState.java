/*
 * Overrides the print mode and stock-in mode setters of StockInSettingState so that each one
 * stores its int through the base class and then notifies onStateChange.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stockin_by_order_page_stockin_by_order_select_order_stock_in_setting_StockInSettingState$$SetState
        extends StockInSettingState {
	@Override
    public void setPrintMode(int printMode) {
        super.setPrintMode(printMode);
        onStateChange.onChange();
    }

	@Override
    public void setStockInMode(int stockInMode) {
        super.setStockInMode(stockInMode);
        onStateChange.onChange();
    }
}
