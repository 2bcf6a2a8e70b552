/*
 * Drives the batch entry dialog: it loads the batches held for the spec in the current warehouse,
 * lets the user filter them by typed or scanned text, and closes the route with the chosen batch's
 * number and id. Once loadBatchList has filled the history lists, input filters the list. Before
 * that, a scan or confirm looks the batch number up on the server and returns the result. Each
 * selection ends in openBatchDetail, which pops the route with the bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.TextInputHelper;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class BatchEntryViewModel extends RouteFragment.RouteViewModel<BatchEntryState> {

    /**
     * Created in initStateEvent; fetchBatchDetail and loadBatchList need that to have run first.
     */
    private ErpServiceApi apiService;

    public TextInputHelper barcodeHelper = new TextInputHelper();

    private void onBatchDetailLoaded(Map map) {
        LoadingDialog.setLoading(false);
        openBatchDetail(map);
    }

    private void onHistoryScanInput(String s) {
        if (getStateValue().isSelectFromHistory()) {
            filterBatchNoList(s);
        }
    }

    /**
     * Keeps the first record for each batch_no, so batches A, B, A give the number list [A, B] and
     * the record list holds the first and second records, still index-aligned. A null or empty
     * reply clears only the shown list and leaves earlier history in place.
     */
    private void onBatchListLoaded(List<Map<String, Object>> list) {
        if (null == list || list.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.batch_list_null));
            getStateValue().getBatchNoShowList().clear();
        } else {
            BatchEntryState state = getStateValue();
            state.getHistoryBatchList().clear();
            state.getHistoryBatchNoList().clear();

            for (Map<String, Object> map : list) {
                String batchNo = (String) map.get("batch_no");

                if (!state.getHistoryBatchNoList().contains(batchNo)) {
                    state.getHistoryBatchNoList().add(batchNo);
                    state.getHistoryBatchList().add(map);
                }
                // Runs on every pass, copying the numbers collected so far; after the last pass
                // the shown list equals the full deduplicated list.
                state.setBatchNoShowList(state.getHistoryBatchNoList());
            }

        }
    }

    private void onBatchListFailed(RequestError requestError) {
        getStateValue().getBatchNoShowList().clear();
    }

    public void openBatchDetail(Map<String, Object> map) {
        final Bundle bundle = new Bundle();
        // The record must hold batch_no and batch_id. batch_id is parsed from its string form, so
        // a number or a numeric string both work, while a missing key or non-integer text throws.
        bundle.putString("batch_no", map.get("batch_no").toString());
        bundle.putInt("batch_id", Integer.parseInt(map.get("batch_id").toString()));
        RouteUtils.popWithBundle(bundle);
    }

    public void fetchBatchDetail(String batchNo) {
        // Only the done callback turns the loading indicator off again.
        LoadingDialog.setLoading(true);
        apiService.getOther().queryBatchByNo(batchNo)
                .done(result -> {
                    onBatchDetailLoaded(result);
                });
    }

    public void filterBatchNoList(String input) {
        BatchEntryState state = getStateValue();
        // Empty or null input shows every history number; otherwise a case-sensitive substring
        // match applies, e.g. history [B001, B102, C001] with input 01 gives [B001, C001].
        if (StringUtils.isEmpty(input)) {
            state.setBatchNoShowList(state.getHistoryBatchNoList());
        } else {
            List<String> origin = state.getHistoryBatchNoList();
            List<String> result = StreamSupport.stream(origin)
                    .filter(item -> item.contains(input))
                    .collect(Collectors.toList());
            state.setBatchNoShowList(result);
        }
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        this.apiService = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
        // Typed text reaches onHistoryScanInput, which filters only in history mode.
        barcodeHelper.setTextListener(this::onHistoryScanInput);
    }

    public void onCancelClick() {
        RouteUtils.pop();
    }

    public void onScanBarcode(String batchNo) {
        if (getStateValue().isSelectFromHistory()) {
            getStateValue().setBatchNoEditText(batchNo);
            filterBatchNoList(batchNo);
        } else {
            fetchBatchDetail(batchNo);
        }
    }

    public void loadBatchList() {
        Map<String, Object> param = new HashMap<>();
        // The warehouse comes from the application, not from the state's warehouseId field.
        short warehouseId = Erp3Application.getInstance().getWarehouseId();
        param.put("spec_id", getStateValue().getSpecId());

        param.put("warehouse_id", warehouseId);

        apiService.getOther().getBatchesByStockSpec(param)
                .done(this::onBatchListLoaded)
                .fail(this::onBatchListFailed);
    }

    public void onBatchItemSelected(int pos) {
        BatchEntryState state = getStateValue();
        String batchNo = state.getBatchNoShowList().get(pos);
        // pos indexes the shown, possibly filtered list, so the number is mapped back through the
        // history numbers: shown [C001] at pos 0 finds index 2 in [B001, B102, C001] and uses the
        // third record.
        Map<String, Object> map = state.getHistoryBatchList().get(state.getHistoryBatchNoList().indexOf(batchNo));
        openBatchDetail(map);
    }

    public void onConfirmBatchNo() {
        // Blank input only shows a toast; no request is sent.
        if (TextUtils.isEmpty(getStateValue().getBatchNoEditText())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.batch_no_not_null));
        } else {
            fetchBatchDetail(getStateValue().getBatchNoEditText());
        }
    }
}
