/*
 * Extends PositionCheckDialogState so that setting the check number and calling setShowState each
 * run the superclass logic first and then fire onStateChange once.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog.PositionCheckDialogState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_stock_check_page_position_check_dialog_PositionCheckDialogState$$SetState extends PositionCheckDialogState {

    @Override
    public void setCheckNum(String checkNum) {
        super.setCheckNum(checkNum);
        onStateChange.onChange();
    }

    @Override
    public void setShowState() {
        super.setShowState();
        // setShowState takes no argument, so whatever it changes is worked out inside the
        // superclass before the listener runs.
        onStateChange.onChange();
    }
}
