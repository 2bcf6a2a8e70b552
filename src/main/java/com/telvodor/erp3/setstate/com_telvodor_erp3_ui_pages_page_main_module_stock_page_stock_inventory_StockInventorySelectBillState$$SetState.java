/*
 * Extends StockInventorySelectBillState so that changing the selected index or replacing the order
 * list fires onStateChange right after the superclass update.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.bean.PdOrderEnhance;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_stock_inventory_StockInventorySelectBillState$$SetState extends StockInventorySelectBillState {
    @Override
    public void setCurrentSelect(int currentSelect) {
        super.setCurrentSelect(currentSelect);
        // Runs only if super.setCurrentSelect returns normally; an exception there skips the
        // notification for this call.
        onStateChange.onChange();
    }

    @Override
    public void setPdOrderList(List<PdOrderEnhance> pdOrderList) {
        super.setPdOrderList(pdOrderList);
        // The list goes to the superclass as given, and this override does not check it, so a null
        // or empty list still fires onChange.
        onStateChange.onChange();
    }
}
