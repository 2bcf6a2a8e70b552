/*
 * Loads the batches for a goods spec in the current warehouse, removes duplicate batch numbers and
 * publishes the numbers through batchNoLiveData. Filtering also publishes there, while a chosen
 * batch row goes out through batchLiveData. getBatchNoLiveData and getBatchLiveData create the
 * live data, so they must be called before any load, filter or select sets a value. batchNos and
 * batchRows are parallel lists in which one index names the same batch.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class BatchSelectViewModel extends BaseViewModel {
    MutableLiveData<List<String>> batchNoLiveData;
    private MutableLiveData<Map<String, Object>> batchLiveData;
    private List<Map<String, Object>> batchRows;
    private List<String> batchNos;

    private void handleBatchList(List<Map<String, Object>> list) {
        // A null or empty result publishes null instead of an empty list, and the dialog reads
        // null as no batches found.
        if (list == null || list.size() == 0) {
            showAndSpeak(getStringRes(R.string.toast_no_batch_no_info));
            this.batchNoLiveData.setValue(null);
            return;
        }
        // Both lists are rebuilt on every load. For example, rows with batch_no A, A, B give
        // batchNos [A, B] and batchRows [row 0, row 2].
        this.batchRows = new ArrayList();
        this.batchNos = new ArrayList();
        // keep only the first row of each batch number
        for (Map<String, Object> row : list) {
            String batchNo = (String) row.get("batch_no");
            if (!this.batchNos.contains(batchNo)) {
                this.batchNos.add(batchNo);
                this.batchRows.add(row);
            }
        }
        this.batchNoLiveData.setValue(this.batchNos);
    }

    private void handleBatchError(RequestError requestError) {
        this.batchNoLiveData.setValue(null);
    }

    private void handleBatchDetail(Map<String, Object> map) {
        // Turns off the loading indicator that loadBatchDetail switched on, before publishing the
        // row.
        LoadingDialog.setLoading(false);
        this.batchLiveData.setValue(map);
    }

    public MutableLiveData<Map<String, Object>> getBatchLiveData() {
        if (this.batchLiveData == null) {
            this.batchLiveData = new MutableLiveData<>();
        }
        return this.batchLiveData;
    }

    public MutableLiveData<List<String>> getBatchNoLiveData() {
        if (this.batchNoLiveData == null) {
            this.batchNoLiveData = new MutableLiveData<>();
        }
        return this.batchNoLiveData;
    }

    public void loadBatches(int specId) {
        HashMap params = new HashMap();
        params.put("spec_id", specId);
        params.put("warehouse_id", this.mApp.getWarehouseId());
        api().stock().getBatchList(params).done(list -> handleBatchList(list)).fail(requestError -> handleBatchError(requestError));
    }

    public void filterBatchNos(String text) {
        if (StringUtils.isEmpty(text)) {
            this.batchNoLiveData.setValue(this.batchNos);
            return;
        }
        // Substring match over the unfiltered batchNos that keeps their order: the text A10 over
        // [A101, B202, A103] gives [A101, A103].
        this.batchNoLiveData.setValue(StreamSupport.stream(this.batchNos).filter(batchNo -> batchNo.contains(text)).collect(Collectors.toList()));
    }

    public void loadBatchDetail(String batchNo) {
        LoadingDialog.setLoading(true);
        // Whatever map the request returns, null included, is set on batchLiveData through
        // handleBatchDetail.
        api().stock().getBatchByNo(batchNo).done(map -> handleBatchDetail(map));
    }

    @Override
    public void initModelEvent() {
    }

    /**
     * batchNo must be a current entry of batchNos, because indexOf gives -1 for anything else.
     */
    public void selectBatch(String batchNo) {
        this.batchLiveData.setValue(this.batchRows.get(this.batchNos.indexOf(batchNo)));
    }
}
