/*
 * Handles the batch-selection dialog, where a batch comes either from a server lookup or from the
 * spec's history list filtered as the user types. loadHistoryBatches fetches the history for the
 * spec and warehouse; on an empty result or a failure it shows an empty list. The typed batch, a
 * scanned code or a chosen row ends in returnBatchResult, which closes the route with "batch_no"
 * and "batch_id". A typed or scanned batch goes through the server lookup first. Scans go to local
 * filtering once history exists, and to the server otherwise.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class SelectBatchNoViewModel extends RouteFragment.RouteViewModel<SelectBatchNoState> {
    ErpServiceApi apiService;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        apiService = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
    }

    public void onScanBarcode(String barcode) {
        if(getStateValue().isSelectFromHistory()){
            getStateValue().getBatchNoTextController().setText(barcode);
            filterBatchNoList(barcode);
        }else{
            queryBatchNo(barcode);
        }
    }

    public void queryBatchNo(String barcode){
        LoadingDialog.setLoading(true);
        // The loading indicator set on just above is turned off only in onBatchDetailLoaded.
        apiService.getOther().getBatchInfo(barcode)
                .done(goods -> {
                    this.onBatchDetailLoaded(goods);
                });
    }

    public void loadHistoryBatches(){
        Map<String,Object> query = new HashMap<>();
        // The history query is keyed by the spec id from the dialog arguments and the current
        // warehouse id taken at startup.
        query.put("spec_id",getStateValue().getSpecId());
        query.put("warehouse_id",getStateValue().getWarehouseId());
        apiService.getOther().getHistoryBatchList(query)
                .done(goods -> {
                    this.onHistoryLoaded(goods);
                })
                .fail(error -> {
                    this.onLoadFailed(error);
                });
    }

    private void onHistoryLoaded(List<Map<String,Object>> historyList) {
        if(historyList == null || historyList.size()==0){
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_scaning_record));
            getStateValue().setBatchNoShowList(new ArrayList<>());
        }else{
            getStateValue().setHistoryList(historyList);
        }
    }

    private void onLoadFailed(RequestError er) {
        getStateValue().setBatchNoShowList(new ArrayList<>());
    }

    private void onBatchDetailLoaded(Map<String,Object> batchInfo) {
        LoadingDialog.setLoading(false);
        returnBatchResult(batchInfo);
    }

    public void returnBatchResult(Map<String,Object> batchInfo){
        Bundle bundle = new Bundle();
        // Requires both keys to be present. The batch id's text must parse as an integer such as
        // "12", or Integer.parseInt throws.
        bundle.putString("batch_no",batchInfo.get("batch_no").toString());
        bundle.putInt("batch_id", Integer.parseInt(batchInfo.get("batch_id").toString()));
        RouteUtils.popWithBundle(bundle);
    }

    public void filterBatchNoList(String filterBatchNo){
        if(StringUtils.isEmpty(filterBatchNo)){
            getStateValue().setBatchNoShowList(getStateValue().getHistoryBatchNoList());
        }else{
            // Substring match, case-sensitive, kept in history order. Example: history ["A01",
            // "B01", "A02"] with filter "A0" shows ["A01", "A02"]. An empty filter restores the
            // full history list.
            List<String> filtered = StreamSupport.stream(getStateValue().getHistoryBatchNoList()).filter(x -> x.contains(filterBatchNo)).collect(Collectors.toList());
            getStateValue().setBatchNoShowList(filtered);
        }
    }

    public void onBatchItemClick(int position) {
        // Maps a shown row to its batch number, then to that number's index in the history number
        // list, then to the map at the same index. This works only because the two history lists
        // are parallel and deduplicated.
        Map<String,Object> batchInfoMap = getStateValue()
                .getHistoryBatchList().get(getStateValue().getHistoryBatchNoList().indexOf(getStateValue().getBatchNoShowList().get(position)));
        returnBatchResult(batchInfoMap);
    }

    public void onClearIconClick() {
        getStateValue().getBatchNoTextController().setText("");
        filterBatchNoList("");
    }

    public void onBatchTextChanged() {
        filterBatchNoList(getStateValue().getBatchNoTextController().getText());
    }

    public void onBatchConfirm() {
        String batchNo = getStateValue().getBatchNoTextController().getText();
        // An empty entry only shows a prompt; otherwise the typed text is sent to the same server
        // lookup that scans use.
        if(TextUtils.isEmpty(batchNo)){
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.pd_input_bncode));
            return ;
        }else{
            queryBatchNo(batchNo);
        }
    }
}
