/*
 * Extends SelectBatchNoState so that replacing either the shown batch-number list or the history
 * list calls onStateChange after the superclass setter.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoState;

import java.util.List;
import java.util.Map;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_stock_inventory_page_sotck_detail_inventory_dialog_select_batch_no_SelectBatchNoState$$SetState extends SelectBatchNoState {
    @Override
    public void setBatchNoShowList(List<String> batchNoShowList) {
        super.setBatchNoShowList(batchNoShowList);
        // The list reference is handed to super as is; this override neither copies nor inspects
        // it, so a null or empty list still triggers onChange.
        onStateChange.onChange();
    }

    @Override
    public void setHistoryList(List<Map<String, Object>> historyList) {
        super.setHistoryList(historyList);
        onStateChange.onChange();
    }
}
