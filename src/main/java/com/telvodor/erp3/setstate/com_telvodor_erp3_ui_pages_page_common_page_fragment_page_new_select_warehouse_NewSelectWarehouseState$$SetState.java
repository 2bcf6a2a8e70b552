/*
 * Subclass of NewSelectWarehouseState that notifies onStateChange.onChange() after the parent's
 * setWarehouseList finishes, once per call and without comparing old and new lists.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_common_page_fragment_page_new_select_warehouse_NewSelectWarehouseState$$SetState extends NewSelectWarehouseState {
    @Override
    public void setWarehouseList(List<NewWarehouse> warehouseList){
        super.setWarehouseList(warehouseList);
        onStateChange.onChange();
    }
}
