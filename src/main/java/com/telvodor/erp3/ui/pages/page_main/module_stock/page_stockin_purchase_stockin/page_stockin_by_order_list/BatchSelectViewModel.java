/*
 * Backs the batch picker dialog. It fetches a spec's history batches for the current warehouse and
 * keeps them deduplicated by batch number. It filters them by typed text and turns a picked entry
 * or a typed or scanned number into a batch map. Results go out through two LiveData fields that
 * the getters create lazily, so both getters must run before any request posts a value.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.page_stockin_by_order_list;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class BatchSelectViewModel extends BaseViewModel {
    /**
     * 历史批次显示的list
     */
    MutableLiveData<List<String>> mBatchNoListState;

    /**
     * 返回选定的批次信息,扫描或只输入的批号返回
     */
    private MutableLiveData<Map<String, Object>> mBatchInfoState;

    /**
     * 返回的所有批次信息
     */
    private List<Map<String, Object>> mBatchList;

    /**
     * 显示的批次list
     */
    private List<String> showBatchList;

    /**
     * 选择并返回(1.扫描输入批号 2.只输入值没做查询)->新建或选择
     *
     * @param batchNo 批号
     */
    public void selectOrAddBatch(String batchNo) {
        showNetworkRequestDialog(true);
        // The progress dialog is hidden only inside the success callback, and the map the server
        // returns is then posted to the batch-info observer.
        api().other()
                .createBatchByPda(batchNo)
                .done(map -> {
                    showNetworkRequestDialog(false);
                    mBatchInfoState.setValue(map);
                });
    }

    /**
     * 根据specId获取品名历史批次
     *
     * @param specId spec_id
     */
    public void getHistoryBatch(int specId) {
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("spec_id", specId);
        requestParam.put("warehouse_id", mApp.getWarehouseId());
        api().other()
                .getBatchesByStockSpec(requestParam)
                .done(list -> {
                    // A missing or empty result posts null, which the dialog treats as no history
                    // and answers by going back to manual entry.
                    if (list == null || list.size() == 0) {
                        showAndSpeak("无可用批次,请插入");
                        mBatchNoListState.setValue(null);
                    } else {
                        // Keeps only the first map for each batch_no, so both lists stay
                        // index-aligned: for rows A, B, A the names are [A, B] and the maps are
                        // the first A row and the B row.
                        mBatchList = new ArrayList<>();
                        showBatchList = new ArrayList<>();
                        for (Map<String, Object> map : list) {
                            String batchNo = (String) map.get("batch_no");
                            if (!showBatchList.contains(batchNo)) {
                                showBatchList.add(batchNo);
                                mBatchList.add(map);
                            }
                        }
                        mBatchNoListState.setValue(showBatchList);
                    }
                }).fail(e -> mBatchNoListState.setValue(null));
    }

    /**
     * 查询list里是否存在输入的字符
     *
     * @param charSequence 输入的字符
     */
    public void selectBatchInList(String charSequence) {
        // Empty text restores the full list, and other text keeps names containing it: "12" keeps
        // "A123" and drops "B45". With no history loaded and non-empty text, nothing is posted.
        if (StringUtils.isEmpty(charSequence)) {
            mBatchNoListState.setValue(showBatchList);
        } else if (showBatchList != null) {
            List<String> selected = StreamSupport.stream(showBatchList)
                    .filter(item -> item.contains(charSequence))
                    .collect(Collectors.toList());
            mBatchNoListState.setValue(selected);
        }
    }

    /**
     * 根据选择的值获取map并返回
     *
     * @param value 选择的值
     */
    public void setBatchIdByPosition(String value) {
        // The value's position in the deduplicated name list picks the map at the same index in
        // the parallel list, so the value must be one of the loaded names.
        mBatchInfoState.setValue(mBatchList.get(showBatchList.indexOf(value)));
    }

    @Override
    public void initModelEvent() {
    }

    public MutableLiveData<Map<String, Object>> getBatchInfoState() {
        if (mBatchInfoState == null) {
            mBatchInfoState = new MutableLiveData<>();
        }
        return mBatchInfoState;
    }

    public MutableLiveData<List<String>> getBatchNoListState() {
        if (mBatchNoListState == null) {
            mBatchNoListState = new MutableLiveData<>();
        }
        return mBatchNoListState;
    }
}
