/*
 * Wraps StockinQuickConsignState so that setNumInfo, which takes no argument, calls onChange on
 * the inherited onStateChange listener after the parent has run.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign.StockinQuickConsignState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_quick_stockin_page_quick_purchase_stockin_stockin_quick_consign_StockinQuickConsignState$$SetState extends StockinQuickConsignState {
    @Override
    public void setNumInfo() {
        super.setNumInfo();
        onStateChange.onChange();
    }

}
