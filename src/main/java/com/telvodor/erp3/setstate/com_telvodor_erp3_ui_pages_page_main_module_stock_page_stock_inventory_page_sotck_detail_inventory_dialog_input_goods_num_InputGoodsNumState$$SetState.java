/*
 * Extends InputGoodsNumState so that appending a pack number or toggling the auxiliary unit calls
 * onStateChange after the superclass change.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_stock_inventory_page_sotck_detail_inventory_dialog_input_goods_num_InputGoodsNumState$$SetState extends InputGoodsNumState {
    @Override
    public void addToPackNoList(String packNo) {
        super.addToPackNoList(packNo);
        // Fires once for each appended pack number, including a repeated one, since no duplicate
        // check is made here.
        onStateChange.onChange();
    }

    @Override
    public void setUseAuxUnit(boolean useAuxUnit) {
        super.setUseAuxUnit(useAuxUnit);
        onStateChange.onChange();
    }
}
