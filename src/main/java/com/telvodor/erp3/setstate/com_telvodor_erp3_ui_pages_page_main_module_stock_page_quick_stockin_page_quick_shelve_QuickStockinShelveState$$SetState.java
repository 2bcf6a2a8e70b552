/*
 * Subclasses QuickStockinShelveState so that changing the position-choosable flag also calls the
 * inherited onStateChange listener, once the superclass has stored the new value.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_quick_stockin_page_quick_shelve_QuickStockinShelveState$$SetState extends QuickStockinShelveState {


    @Override
    public void setPositionChooseAble(boolean positionChooseAble) {
        // The superclass stores the flag before the listener is told, so the listener sees the new
        // value.
        super.setPositionChooseAble(positionChooseAble);
        onStateChange.onChange();
    }
}
