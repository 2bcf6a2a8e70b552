/*
 * Wraps DetailAllocationShowListState so that refreshView and setCountInfo each call onChange on
 * the inherited onStateChange listener after the parent method returns.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_quick_allocation_page_detail_allocation_show_list_DetailAllocationShowListState$$SetState extends DetailAllocationShowListState {
    @Override
    public void refreshView() {
        super.refreshView();
        onStateChange.onChange();
    }

    @Override
    public void setCountInfo() {
        super.setCountInfo();
        onStateChange.onChange();
    }

}
