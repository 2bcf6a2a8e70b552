/*
 * Drives the step that collects warehouse, zone, order, reason and remark before stock-in, and
 * loads the options through a chain of server calls. initStateEvent reads saved remarks and
 * requests warehouses. Each reply handler starts the next request: warehouses lead to zones, zones
 * to orders, and orders to reasons. On submit, the chosen warehouse and zone are stored in app
 * config and read back on the next visit to preselect entries. submit then opens
 * StepStockInFragment with a Bundle whose keys StepStockInState reads back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.StockinReason;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

public class StepStockInOrderViewModel extends RouteFragment.RouteViewModel<StepStockInOrderState> {

    private ErpServiceApi serviceApi;
    private Erp3Application app;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        // Binds the api client to the lifecycle, keyed by this instance's hash code; every later
        // load uses it, so it must be set before the loads below.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        app = Erp3Application.getInstance();
        loadRemarks();
        loadWarehouses();
    }

    /**
     * 加载备注信息
     */
    protected void loadRemarks() {
        String defaultRemarks = PreferenceStore.getInstance().getString("quick_other_stock_in_remark");
        // Only a value shaped like a JSON array is parsed; for example "a,b" or an empty value is
        // replaced by "[]", which parses to an empty list.
        if (TextUtils.isEmpty(defaultRemarks)
                || !defaultRemarks.startsWith("[")
                || !defaultRemarks.endsWith("]")) {
            defaultRemarks = "[]";
        }
        List<String> remarkList = null;
        try {
            remarkList = JSON.parseArray(defaultRemarks, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A bracketed but malformed value makes parseArray throw; the list then stays null and
            // is replaced here, so the state never receives null.
            if (remarkList == null) {
                remarkList = new ArrayList<>();
            }
        }
        getStateValue().setRemarkList(remarkList);
    }

    /**
     * 加载仓库
     */
    private void loadWarehouses() {
        serviceApi.getBase().listMyWarehouses()
                .done(warehouseList -> this.onWarehousesLoaded(warehouseList));
    }

    /**
     * 选择默认仓库
     */
    private void selectDefaultWarehouse(List<NewWarehouse> warehouseList) {
        // Zero is the default when nothing was saved, so an id of 0 counts as no previous choice
        // and the index is left as it is.
        final int lastSelectionId = app.getInt("stockin_warehouse", 0);
        if (lastSelectionId != 0) {
            NewWarehouse lastSelectedWarehouse = StreamSupport.stream(warehouseList)
                    .filter(w -> w.getWarehouseId() == lastSelectionId)
                    .findFirst().orElse(null);
            if (lastSelectedWarehouse != null) {
                getStateValue().setSelectWarehouseIndex(warehouseList.indexOf(lastSelectedWarehouse));
            }
        }

        // Loads zones for the current index, either the restored one or the default 0; an empty
        // list skips this load, and with it the orders and reasons that follow.
        if (warehouseList != null && warehouseList.size() > getStateValue().getSelectWarehouseIndex()) {
            loadZones(warehouseList.get(getStateValue().getSelectWarehouseIndex()).getWarehouseId(), true);
        }
    }

    /**
     * isInit is true only for the first load after warehouses arrive, which lets onZonesLoaded
     * restore the saved zone; warehouse changes pass false and stay on the placeholder at index 0.
     */
    private void loadZones(short warehouse_id, boolean isInit) {
        serviceApi.getBase().queryZoneList(warehouse_id, -1).done(zones -> this.onZonesLoaded(warehouse_id, isInit, zones));
    }

    private void loadTasks(short warehouseId) {
        serviceApi.getStockin().queryTaskList(warehouseId).done(tasks -> this.onTasksLoaded(tasks));
    }

    /**
     * Rebuilds the state's reason list in place: it clears the list, adds a placeholder reason
     * with id 0, and hands the same list to onReasonsLoaded, which appends the server reasons
     * after the placeholder.
     */
    public void loadReasons() {
        List<StockinReason> reasonList = getStateValue().getReasonList();
        reasonList.clear();
        StockinReason defaultReason = new StockinReason();
        defaultReason.setReasonId(0);
        defaultReason.setTitle("无");
        reasonList.add(defaultReason);
        serviceApi.getBase().queryStockinReasonsByClass("stockin")
                .done(newReasons -> this.onReasonsLoaded(reasonList, newReasons));
    }

    private void onWarehousesLoaded(List<NewWarehouse> newWarehouses) {
        if (newWarehouses == null) {
            return;
        }

        getStateValue().setWarehouseList(newWarehouses);
        selectDefaultWarehouse(newWarehouses);
    }

    private void onZonesLoaded(short warehouse_id, boolean isInit, List<NewZone> newZones) {
        // Orders are requested before the null check, so they still load when the zone query
        // returns nothing.
        loadTasks(warehouse_id);
        if (newZones == null) {
            return;
        }

        // Prepends a zone with id 0 labelled as the whole warehouse and selects it; for example,
        // server zones [A, B] become [all, A, B] with index 0.
        NewZone newZone = new NewZone();
        newZone.setZoneId(0);
        newZone.setZoneNo(ResourceUtils.getString(R.string.all_warehouse));
        newZones.add(0, newZone);

        getStateValue().setZoneList(newZones);
        getStateValue().setSelectZoneListIndex(0);
        if (isInit) {
            // The saved id is matched against the list including the placeholder, so a saved 0
            // finds the placeholder at index 0.
            final int lastZoneId = app.getInt("stockin_zone", 0);
            NewZone zone = StreamSupport.stream(newZones).filter(w -> w.getZoneId() == lastZoneId)
                    .findFirst().orElse(null);
            if (zone != null) {
                getStateValue().setSelectZoneListIndex(newZones.indexOf(zone));
            }
        }
    }

    private void onTasksLoaded(List<Map<String, Object>> taskList) {
        // The placeholder with rec_id 0 is appended after the server orders; for example, orders X
        // and Y give names [X, Y, placeholder], and index 0 still picks X.
        Map<String, Object> task = new HashMap<>();
        task.put("rec_id", 0);
        task.put("other_in_no", ResourceUtils.getString(R.string.input_no_stock_order));

        // Reasons reload on every order reply, even a null one, so a warehouse change also
        // refreshes them.
        loadReasons();

        if (taskList != null) {
            taskList.add(task);
            List<String> taskNoList = new ArrayList<>();
            for (Map tl : taskList) {
                taskNoList.add((String) tl.get("other_in_no"));
            }
            getStateValue().setSelectTaskListIndex(0);
            getStateValue().setTaskList(taskNoList);
            getStateValue().setTaskMapList(taskList);
        }
    }

    private void onReasonsLoaded(List<StockinReason> reasonList, List<StockinReason> newReasons) {

        if (newReasons == null) {
            return;
        }
        // reasonList is the instance the state already holds, so calling setReasonList again is
        // what fires the change notification.
        reasonList.addAll(newReasons);
        getStateValue().setSelectReasonIndex(0);
        getStateValue().setReasonList(reasonList);
    }

    private void onSubmitted(Bundle bundle) {
        // Runs when the stock-in page returns and clears the stored remark selection; the text in
        // editTextListener is left unchanged.
        getStateValue().setSelectRemark("");
    }

    public void selectWarehouse(int position) {
        List<NewWarehouse> warehouseList = getStateValue().getWarehouseList();
        if (warehouseList == null || warehouseList.size() <= position) {
            return;
        }

        getStateValue().setSelectNewWarehouse(warehouseList.get(position));
        getStateValue().setSelectWarehouseIndex(position);
        loadZones(warehouseList.get(position).getWarehouseId(), false);
    }

    public void selectTask(int position) {
        List<String> orderList = getStateValue().getTaskList();
        // The same position indexes taskMapList, which holds the same entries in the same order,
        // to find the rec_id.
        if (orderList.size() > position) {
            getStateValue().setSelectTask(orderList.get(position));
            getStateValue().setSelectTaskListIndex(position);
            Map<String, Object> task = getStateValue().getTaskMapList().get(position);
            int recId = 0;
            try {
                // A missing or non-integer rec_id is caught, logged and counted as 0, so the
                // remark flag is true for it and for the placeholder, and false for any real
                // order.
                recId = (int)task.get("rec_id");
            } catch (Exception e) {
                JournalLogger.logTagged(this.getClass().getName(), e.getMessage());
                recId = 0;
            }
            getStateValue().setShowRemark(recId == 0);
        }
    }

    public void selectZone(int position) {
        List<NewZone> zoneList = getStateValue().getZoneList();
        if (zoneList == null || zoneList.size() <= position) {
            return;
        }

        getStateValue().setSelectZone(zoneList.get(position));
    }

    public void selectReason(int position) {
        List<StockinReason> reasonList = getStateValue().getReasonList();
        if (reasonList != null && reasonList.size() > position) {
            getStateValue().setSelectReason(reasonList.get(position));
        }
    }

    public void submit() {

        // Blocks a second submit while any server request is still running.
        if(ErpServiceClient.hasPendingRequest()){
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.has_operating));
            return;
        }

        if (getStateValue().getWarehouseList().isEmpty() || getStateValue().getZoneList().isEmpty() || getStateValue().getTaskList().isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.check_isn_position));
            return;
        }

        short warehouseId = getStateValue().getSelectNewWarehouse().getWarehouseId();
        int zoneId = getStateValue().getSelectZone().getZoneId();
        Map<String, Object> taskMap = getStateValue().getTaskMapList().get(getStateValue().getSelectTaskListIndex());
        int taskId = (int) taskMap.get("rec_id");

        // Saved so selectDefaultWarehouse and onZonesLoaded can preselect these ids next time; a
        // zone id of 0 saves the whole-warehouse placeholder.
        app.putConfig("stockin_warehouse", warehouseId);
        app.putConfig("stockin_zone", zoneId);

        // These keys must match the ones StepStockInState.initState reads: warehouseId, zoneId,
        // taskId, remark and reasonId.
        Bundle bundle = new Bundle();
        bundle.putShort("warehouseId", warehouseId);
        bundle.putInt("zoneId", zoneId);
        bundle.putInt("taskId", taskId);
        bundle.putString("remark", getStateValue().editTextListener.getText());
        bundle.putInt("reasonId", getStateValue().getSelectReason().getReasonId());

        RouteUtils.startFragmentWithArgs(new StepStockInFragment(), bundle).done(result -> this.onSubmitted(result));
    }
}
