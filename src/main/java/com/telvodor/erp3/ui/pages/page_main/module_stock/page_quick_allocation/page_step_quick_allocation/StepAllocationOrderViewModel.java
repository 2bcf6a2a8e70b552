/*
 * Supplies the source and target warehouse lists for the order screen. initModelEvent uses locally
 * stored warehouses if there are any and otherwise requests them from the server; on both paths
 * the target list is requested only after the source list is set. Each list is kept in a plain
 * field for direct reads and also published through lazily created LiveData that the spinners
 * observe. A null result leaves both the field and the LiveData unchanged.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.List;

public class StepAllocationOrderViewModel extends BaseViewModel {

    private List<NewWarehouse> warehouses;
    private List<NewWarehouse> toWarehouses;
    private MutableLiveData<List<NewWarehouse>> warehouseLiveData;
    private MutableLiveData<List<NewWarehouse>> toWarehouseLiveData;
    private MutableLiveData<String> remark;

    @Override
    public void initModelEvent() {
        // DBFlow query for all NewWarehouse rows; an empty table makes the code fall back to the
        // network request.
        warehouses = SQLite.select().from(NewWarehouse.class).queryList();
        if (warehouses == null || warehouses.size() == 0) {
            api().warehouseApi().listMyWarehouses()
                    .done(this::onWarehousesLoaded);
        } else {
            JournalLogger.logMessage("StepAllocationOrderViewModel: 使用本地缓存仓库列表\t" + JSON.toJSONString(warehouses));
            getWarehouseLiveData().setValue(warehouses);
            loadToWarehouses();
        }
    }

    /**
     * Replaces the source list with the server result and then starts the target request.
     */
    private void onWarehousesLoaded(List<NewWarehouse> warehouses) {
        if (warehouses == null) {
            return;
        }
        JournalLogger.logMessage("StepAllocationOrderViewModel: 网络请求仓库列表\t" + JSON.toJSONString(warehouses));
        this.warehouses = warehouses;
        getWarehouseLiveData().setValue(warehouses);

        loadToWarehouses();
    }

    /**
     * The target list always comes from the network, even when the source list came from the local
     * table.
     */
    private void onToWarehousesLoaded(List<NewWarehouse> newWarehouses) {
        if (newWarehouses == null) {
            return;
        }
        JournalLogger.logMessage("StepAllocationOrderViewModel: 网络请求仓库列表\t" + JSON.toJSONString(newWarehouses));

        this.toWarehouses = newWarehouses;
        getToWarehouseLiveData().setValue(this.toWarehouses);
    }

    /**
     * Created on first access holding "", so the fragment's length check sees a non-null value
     * unless something later sets null.
     */
    public MutableLiveData<String> getRemark() {
        if (remark == null) {
            remark = new MutableLiveData<>();
            remark.setValue("");
        }
        return remark;
    }

    public List<NewWarehouse> getToWarehouses() {
        return toWarehouses;
    }

    public MutableLiveData<List<NewWarehouse>> getToWarehouseLiveData() {
        if (toWarehouseLiveData == null) {
            toWarehouseLiveData = new MutableLiveData<>();
        }
        return toWarehouseLiveData;
    }

    public List<NewWarehouse> getWarehouses() {
        return warehouses;
    }

    public MutableLiveData<List<NewWarehouse>> getWarehouseLiveData() {
        if (warehouseLiveData == null) {
            warehouseLiveData = new MutableLiveData<>();
        }
        return warehouseLiveData;
    }

    /**
     * Each successful call replaces toWarehouses and republishes it, which makes the fragment
     * rebuild the second spinner.
     */
    public void loadToWarehouses() {
        api().warehouseApi()
                .queryToWarehouses()
                .done(this::onToWarehousesLoaded);
    }
}
