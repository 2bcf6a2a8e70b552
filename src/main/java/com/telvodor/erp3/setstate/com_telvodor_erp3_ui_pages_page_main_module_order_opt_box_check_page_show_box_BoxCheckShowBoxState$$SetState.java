/*
 * Subclass of BoxCheckShowBoxState whose selectAll runs the parent with the given flag and then
 * fires onStateChange.onChange() once.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxState;

public class com_telvodor_erp3_ui_pages_page_main_module_order_opt_box_check_page_show_box_BoxCheckShowBoxState$$SetState extends BoxCheckShowBoxState {
    @Override
    public void selectAll(boolean select){
        super.selectAll(select);
        onStateChange.onChange();
    }
}
