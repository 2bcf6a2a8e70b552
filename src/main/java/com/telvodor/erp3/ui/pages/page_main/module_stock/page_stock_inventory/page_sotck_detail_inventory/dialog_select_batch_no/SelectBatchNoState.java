/*
 * Keeps the batch-selection lists: the history entries loaded from the server, their batch
 * numbers, and the filtered subset shown to the user. setHistoryList builds the first two lists as
 * parallel lists, so index i of the batch-number list names the map at index i. onBatchItemClick
 * in the view model relies on that to map a shown row back to its entry. isSelectFromHistory
 * switches scans between local filtering and a server lookup.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectBatchNoState extends BaseState {
    private short warehouseId;
    private int specId;
    /**
     * Parallel to historyBatchNoList: both are filled together in setHistoryList and hold one
     * entry per distinct batch number.
     */
    private final List<Map<String,Object>> historyBatchList = new ArrayList<>();

    private final List<String> batchNoShowList = new ArrayList<>();
    private final List<String> historyBatchNoList = new ArrayList<>();
    private final EditTextController mBatchNoTextController = new EditTextController();

    public List<String> getBatchNoShowList() {
        return batchNoShowList;
    }

    public EditTextController getBatchNoTextController() {
        return mBatchNoTextController;
    }

    public List<Map<String, Object>> getHistoryBatchList() {
        return historyBatchList;
    }

    public List<String> getHistoryBatchNoList() {
        return historyBatchNoList;
    }

    public int getSpecId() {
        return specId;
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    @Override
    protected void initState(Bundle bundle) {
        specId = bundle.getInt("id");
        warehouseId = Erp3Application.getInstance().getWarehouseId();
    }

    /**
     * 判断执行查询成功的历史查询还是本地过滤提示，true进行本地提示否则进行查询成功的历史查询。
     */
    public boolean isSelectFromHistory(){
        // Once any history has loaded, scans filter locally; before that, they are looked up on
        // the server.
        if(historyBatchList.size() == 0){
            return false;
        }else{
            return true;
        }
    }

    public void setBatchNoShowList(List<String> batchNoList){
        batchNoShowList.clear();
        batchNoShowList.addAll(batchNoList);
    }

    public void setHistoryList(List<Map<String,Object>> historyBatchList){
        this.historyBatchList.clear();
        this.historyBatchNoList.clear();
        for(Map<String,Object> item:historyBatchList){
            // The "batch_no" value must be a String; the cast fails on any other type.
            String batchNo = (String)item.get("batch_no");
            // Duplicate batch numbers keep only their first map, so indexOf on the number list
            // finds exactly one entry.
            if(!this.historyBatchNoList.contains(batchNo)){
                historyBatchNoList.add(batchNo);
                this.historyBatchList.add(item);
            }
            // The shown list is rebuilt on every pass, so it ends as the full deduplicated list.
            // With an empty input, the loop never runs and the shown list keeps its old contents.
            batchNoShowList.clear();
            batchNoShowList.addAll(this.historyBatchNoList);
        }
    }
}
