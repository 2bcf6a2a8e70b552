/*
 * Wraps StockinShelveDialogState so that addNum and setBindPosition each notify the inherited
 * onStateChange listener after the parent has applied the change.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_up_shelve_page_stockin_shelve_dialog_StockinShelveDialogState$$SetState extends StockinShelveDialogState {
    @Override
    public void addNum(int num) {
        // Passing zero still fires a notification, since the amount is not checked here.
        super.addNum(num);
        onStateChange.onChange();
    }

    @Override
    public void setBindPosition(boolean isBind) {
        super.setBindPosition(isBind);
        onStateChange.onChange();
    }

}
