/*
 * Makes OrderConsignDialogState report each copyNum call to its onStateChange listener right after
 * the parent method returns, so the dialog refreshes once per call.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.order_consign_dialog.OrderConsignDialogState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stock_query_page_goods_query_by_barcode_order_consign_dialog_OrderConsignDialogState$$SetState extends OrderConsignDialogState {

    @Override
    public void copyNum() {
        super.copyNum();
        onStateChange.onChange();
    }
}
