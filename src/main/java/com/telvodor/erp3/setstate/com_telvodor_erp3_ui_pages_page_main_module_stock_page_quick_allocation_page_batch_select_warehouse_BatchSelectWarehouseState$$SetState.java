/*
 * Wraps BatchSelectWarehouseState so that each change to the source or target warehouse selection,
 * the remark or the title is followed by onChange on the inherited onStateChange listener. The
 * parent setter always runs first.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_quick_allocation_page_batch_select_warehouse_BatchSelectWarehouseState$$SetState extends BatchSelectWarehouseState {
    @Override
    public void setFromWarehouseSelection(int fromWarehouseSelection) {
        super.setFromWarehouseSelection(fromWarehouseSelection);
        onStateChange.onChange();
    }

    @Override
    public void setOrderRemark(String orderRemark) {
        super.setOrderRemark(orderRemark);
        onStateChange.onChange();
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        onStateChange.onChange();
    }

    @Override
    public void setToWarehouseSelection(int toWarehouseSelection) {
        super.setToWarehouseSelection(toWarehouseSelection);
        onStateChange.onChange();
    }

}
