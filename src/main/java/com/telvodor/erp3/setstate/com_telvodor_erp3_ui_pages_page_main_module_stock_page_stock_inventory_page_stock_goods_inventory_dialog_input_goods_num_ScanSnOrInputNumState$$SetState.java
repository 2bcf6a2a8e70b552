/*
 * Extends ScanSnOrInputNumState so that refreshPage calls onStateChange.onChange once the
 * superclass refresh has run.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputNumState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_stock_inventory_page_stock_goods_inventory_dialog_input_goods_num_ScanSnOrInputNumState$$SetState extends ScanSnOrInputNumState {

    @Override
    public void refreshPage() {
        super.refreshPage();
        onStateChange.onChange();
    }
}
