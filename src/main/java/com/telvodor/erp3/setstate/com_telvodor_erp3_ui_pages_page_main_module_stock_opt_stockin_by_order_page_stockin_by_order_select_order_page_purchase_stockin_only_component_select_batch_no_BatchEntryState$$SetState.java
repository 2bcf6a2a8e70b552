/*
 * Wraps the four setters of BatchEntryState so that each store of the batch number text or of one
 * of the batch lists is followed by a call to the inherited onStateChange listener, always after
 * the base setter has stored the value.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryState;

import java.util.List;
import java.util.Map;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_stockin_by_order_page_stockin_by_order_select_order_page_purchase_stockin_only_component_select_batch_no_BatchEntryState$$SetState
        extends BatchEntryState {
	@Override
    public void setBatchNoEditText(String batchNoEditText) {
        super.setBatchNoEditText(batchNoEditText);
        // Fires once per call, so setting the text and several lists in a row notifies once for
        // each of them.
        onStateChange.onChange();
    }

	@Override
    public void setBatchNoShowList(List<String> batchNoShowList) {
        super.setBatchNoShowList(batchNoShowList);
        onStateChange.onChange();
    }

	@Override
    public void setHistoryBatchList(List<Map<String, Object>> historyBatchList) {
        super.setHistoryBatchList(historyBatchList);
        onStateChange.onChange();
    }

	@Override
    public void setHistoryBatchNoList(List<String> historyBatchNoList) {
        super.setHistoryBatchNoList(historyBatchNoList);
        onStateChange.onChange();
    }
}
