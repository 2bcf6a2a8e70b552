/*
 * Holds the bindable screen state for choosing a warehouse, zone, stock-in order, reason and
 * remark before stock-in starts. The view model fills the option lists and selected indexes from
 * server replies, and its select methods store the chosen objects here. Later, submit reads those
 * objects and the typed remark. Each list getter creates an empty list on first access, so readers
 * get an empty list rather than null unless a setter was given null. Setters for lists, indexes
 * and the remark flag fire property-change notifications for data binding; the selected-object
 * setters fire none.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.StockinReason;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StepStockInOrderState extends BaseState {

    /**
     * Holds the remark text the user types; submit reads it with getText and passes it on under
     * the remark key.
     */
    public EditTextBinder editTextListener = new EditTextBinder();
    private List<NewWarehouse> warehouseList;
    private List<NewZone> zoneList;
    /**
     * Display numbers of the orders, index-aligned with taskMapList so that one spinner position
     * picks the matching map entry.
     */
    private List<String> taskList;

    /**
     * Order maps from the server plus an appended placeholder entry, each read through its rec_id
     * and other_in_no keys.
     */
    private List<Map<String, Object>> taskMapList;
    private List<String> remarkList;
    private List<StockinReason> reasonList;
    private NewWarehouse selectNewWarehouse;
    private NewZone selectZone;
    private String selectTask;
    private StockinReason selectReason; // 选择的原因
    private String selectRemark;

    /**
     * Selection indexes start at 0, so the first entry of each list counts as chosen until a
     * selection or a saved setting changes it.
     */
    private int selectWarehouseIndex;
    private int selectZoneListIndex;
    private int selectTaskListIndex;
    private int selectReasonIndex;
    /**
     * Starts true; selectTask later sets it to whether the chosen order has rec_id 0.
     */
    private boolean showRemark = true;

    @Override
    protected void initState(Bundle bundle) {

    }

    @Bindable
    public List<NewWarehouse> getWarehouseList() {
        if (warehouseList == null) {
            warehouseList = new ArrayList<>();
        }
        return warehouseList;
    }

    public void setWarehouseList(List<NewWarehouse> warehouseList) {
        this.warehouseList = warehouseList;
        notifyPropertyChanged(179);
    }

    @Bindable
    public List<NewZone> getZoneList() {
        if (zoneList == null) {
            zoneList = new ArrayList<>();
        }
        return zoneList;
    }

    public void setZoneList(List<NewZone> zoneList) {
        this.zoneList = zoneList;
        notifyPropertyChanged(180);
    }

    @Bindable
    public List<String> getTaskList() {
        if (taskList == null) {
            taskList = new ArrayList<>();
        }
        return taskList;
    }

    public void setTaskList(List<String> taskList) {
        this.taskList = taskList;
        notifyPropertyChanged(167);
    }

    @Bindable
    public List<StockinReason> getReasonList() {
        if (reasonList == null) {
            reasonList = new ArrayList<>();
        }
        return reasonList;
    }

    public void setReasonList(List<StockinReason> reasonList) {
        this.reasonList = reasonList;
        notifyPropertyChanged(101);
    }

    @Bindable
    public List<String> getRemarkList() {
        if(remarkList == null){
            remarkList = new ArrayList<>();
        }
        return remarkList;
    }

    public void setRemarkList(List<String> remarkList) {
        this.remarkList = remarkList;
        notifyPropertyChanged(106);
    }

    @Bindable
    public int getSelectWarehouseIndex() {
        return selectWarehouseIndex;
    }

    public void setSelectWarehouseIndex(int selectWarehouseIndex) {
        this.selectWarehouseIndex = selectWarehouseIndex;
        notifyPropertyChanged(116);
    }

    @Bindable
    public int getSelectZoneListIndex() {
        return selectZoneListIndex;
    }

    public void setSelectZoneListIndex(int selectZoneListIndex) {
        this.selectZoneListIndex = selectZoneListIndex;
        notifyPropertyChanged(118);
    }

    @Bindable
    public int getSelectTaskListIndex() {
        return selectTaskListIndex;
    }

    public void setSelectTaskListIndex(int selectTaskListIndex) {
        this.selectTaskListIndex = selectTaskListIndex;
        notifyPropertyChanged(115);
    }

    /**
     * Not bindable and sends no notification; it stays null until selectWarehouse runs for some
     * position.
     */
    public NewWarehouse getSelectNewWarehouse() {
        return selectNewWarehouse;
    }

    public void setSelectNewWarehouse(NewWarehouse selectNewWarehouse) {
        this.selectNewWarehouse = selectNewWarehouse;
    }

    public NewZone getSelectZone() {
        return selectZone;
    }

    public void setSelectZone(NewZone selectZone) {
        this.selectZone = selectZone;
    }

    /**
     * Not bindable; the view model reads entries from it by the position chosen in the task list.
     */
    public List<Map<String, Object>> getTaskMapList() {
        if(taskMapList == null){
            taskMapList = new ArrayList<>();
        }
        return taskMapList;
    }

    public void setTaskMapList(List<Map<String, Object>> taskMapList) {
        this.taskMapList = taskMapList;
    }

    @Bindable
    public int getSelectReasonIndex() {
        return selectReasonIndex;
    }

    public void setSelectReasonIndex(int selectReasonIndex) {
        this.selectReasonIndex = selectReasonIndex;
        notifyPropertyChanged(114);
    }

    /**
     * Stays null until selectReason runs; submit reads its reason id.
     */
    public StockinReason getSelectReason() {
        return selectReason;
    }

    public void setSelectReason(StockinReason selectReason) {
        this.selectReason = selectReason;
    }

    public String getSelectTask() {
        return selectTask;
    }

    public void setSelectTask(String selectTask) {
        this.selectTask = selectTask;
    }

    public String getSelectRemark() {
        return selectRemark;
    }

    public void setSelectRemark(String selectRemark) {
        this.selectRemark = selectRemark;
    }

    @Bindable
    public boolean isShowRemark() {
        return showRemark;
    }

    /**
     * Set by selectTask after each order choice; the notification lets bound views pick up the new
     * value.
     */
    public void setShowRemark(boolean showRemark) {
        this.showRemark = showRemark;
        notifyPropertyChanged(151);
    }
}
