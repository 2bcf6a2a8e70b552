/*
 * Holds the data behind the batch entry dialog: the spec id from the route arguments, the typed
 * batch number, the batches loaded for the spec and the batch numbers currently listed.
 * BatchEntryViewModel fills the two history lists in step and derives the shown list from the
 * history numbers. A non-empty history switches scan input from a direct lookup to list filtering.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no;

import android.os.Bundle;

import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BatchEntryState extends BaseState {

    private String batchNoEditText;

    /**
     * 当前展示的批次号列表
     */
    private List<String> batchNoShowList = new ArrayList<>();

    private List<String> originalList = new ArrayList<>();

    /**
     * 从历史记录中选择的批次列表
     */
    private List<Map<String, Object>> historyBatchList = new ArrayList<>();

    /**
     * Distinct batch numbers, index-aligned with historyBatchList, so a number's position finds
     * its record.
     */
    private List<String> historyBatchNoList = new ArrayList<>();

    private int specId;

    public short warehouseId;

    public String getBatchNoEditText() {
        return batchNoEditText;
    }

    public List<String> getBatchNoShowList() {
        return batchNoShowList;
    }

    public List<Map<String, Object>> getHistoryBatchList() {
        return historyBatchList;
    }

    public List<String> getHistoryBatchNoList() {
        return historyBatchNoList;
    }

    public List<String> getOriginalList() {
        return originalList;
    }

    public int getSpecId() {
        return specId;
    }

    @Override
    protected void initState(Bundle bundle) {
        if (null != bundle) {
            // A missing key yields 0 from Bundle.getInt.
            setSpecId(bundle.getInt("spec_id"));
        }

    }

    public boolean isSelectFromHistory() {
        return historyBatchList.size() != 0;
    }

    public void setBatchNoEditText(String batchNoEditText) {
        this.batchNoEditText = batchNoEditText;
    }

    /**
     * Copies into the existing list rather than keeping the argument, so later changes to the
     * caller's list do not affect what is shown.
     */
    public void setBatchNoShowList(List<String> list) {
        batchNoShowList.clear();
        batchNoShowList.addAll(list);
    }

    public void setHistoryBatchList(List<Map<String, Object>> list) {
        historyBatchList.clear();
        historyBatchList.addAll(list);
    }

    public void setHistoryBatchNoList(List<String> list) {
        historyBatchNoList.clear();
        historyBatchNoList.addAll(list);
    }

    /**
     * Unlike the other list setters, this keeps the caller's list object itself.
     */
    public void setOriginalList(List<String> list) {
        originalList = list;
    }

    public void setSpecId(int i) {
        specId = i;
    }
}
