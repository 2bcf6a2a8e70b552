/*
 * Empty dialog subclass whose protected constructor limits creation to its package and subclasses.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.component_position_check;

import androidx.appcompat.app.AppCompatDialog;

public class StockCheckEditDialog extends AppCompatDialog {
    protected StockCheckEditDialog() {
        super(null);
    }
}
