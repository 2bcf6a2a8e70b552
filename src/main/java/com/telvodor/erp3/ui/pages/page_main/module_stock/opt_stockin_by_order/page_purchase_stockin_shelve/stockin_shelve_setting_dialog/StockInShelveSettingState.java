/*
 * Holds whether the dialog offers the add option: true by default, and read from the "show_add"
 * argument with the same default when arguments are present.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.widget.base.BaseState;

public class StockInShelveSettingState extends BaseState {

    boolean showAdd = true;

    @Override
    protected void initState(Bundle arguments) {
        if (arguments != null) {
            showAdd = arguments.getBoolean("show_add", true);
        }
    }

    public boolean isShowAdd() {
        return showAdd;
    }

}
