/*
 * Adds an onStateChange call after each of the two StockTagPrintSelectPositionState setters, the
 * warehouse name string and the short warehouse id. These are stored by separate calls, so setting
 * both notifies twice.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_pack_box_opt_stock_tag_page_select_position_StockTagPrintSelectPositionState$$SetState
        extends StockTagPrintSelectPositionState {
	@Override
    public void setWareHouse(String wareHouse) {
        super.setWareHouse(wareHouse);
        onStateChange.onChange();
    }

	@Override
    public void setWarehouseId(short warehouseId) {
        super.setWarehouseId(warehouseId);
        onStateChange.onChange();
    }
}
