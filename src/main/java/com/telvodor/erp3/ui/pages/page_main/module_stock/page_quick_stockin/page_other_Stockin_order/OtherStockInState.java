/*
 * Holds the bindable form state for an other-reason stock-in screen: lists of warehouses, zones,
 * reasons, remarks and logistics, plus the chosen item or index in each. List getters create an
 * empty list on first read, so callers can test size or emptiness without a null check. Setters
 * for the lists and for the reason, warehouse and zone indexes notify data-binding observers,
 * while the logistic index, remark and chosen warehouse, zone and reason objects change silently.
 * Each chosen index and its matching chosen object are separate fields that the view model sets
 * independently.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.StockinReason;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextBinder;

import java.util.ArrayList;
import java.util.List;

public class OtherStockInState extends BaseState {

    /**
     * The first binder carries the order remark and the second the logistics order number; the
     * view model reads both when the order is submitted.
     */
    public EditTextBinder editTextListener = new EditTextBinder();
    public EditTextBinder logisticOrderListener = new EditTextBinder();

    /**
     * Nothing is read from the bundle, so every field starts as null or zero.
     */
    @Override
    protected void initState(Bundle args) {

    }

    @Bindable
    public List<Logistics> getLogisticList() {
        // A null list, whether never set or set to null by a setter, is replaced by a new empty
        // list that is stored and returned.
        if (logisticList == null) {
            logisticList = new ArrayList<>();
        }
        return logisticList;
    }

    @Bindable
    public List<StockinReason> getReasonList() {
        if (reasonList == null) {
            reasonList = new ArrayList<>();
        }
        return reasonList;
    }

    @Bindable
    public List<String> getRemarkList() {
        if (remarkList == null) {
            remarkList = new ArrayList<>();
        }
        return remarkList;
    }

    public int getSelectLogisticIndex() {
        return selectLogisticIndex;
    }

    public NewWarehouse getSelectNewWarehouse() {
        return selectNewWarehouse;
    }

    public StockinReason getSelectReason() {
        return selectReason;
    }

    @Bindable
    public int getSelectReasonIndex() {
        return selectReasonIndex;
    }

    public String getSelectRemark() {
        return selectRemark;
    }

    @Bindable
    public int getSelectWarehouseIndex() {
        return selectWarehouseIndex;
    }

    public NewZone getSelectZone() {
        return selectZone;
    }

    @Bindable
    public int getSelectZoneListIndex() {
        return selectZoneListIndex;
    }

    @Bindable
    public List<NewWarehouse> getWarehouseList() {
        if (warehouseList == null) {
            warehouseList = new ArrayList<>();
        }
        return warehouseList;
    }

    @Bindable
    public List<NewZone> getZoneList() {
        if (zoneList == null) {
            zoneList = new ArrayList<>();
        }
        return zoneList;
    }

    /**
     * Takes an ArrayList, unlike the other list setters; the view model passes a list with its "无"
     * entry already first.
     */
    public void setLogisticsList(ArrayList<Logistics> logisticList) {
        this.logisticList = logisticList;
        notifyPropertyChanged(67);
    }

    public void setReasonList(List<StockinReason> reasonList) {
        this.reasonList = reasonList;
        notifyPropertyChanged(101);
    }

    public void setRemarkList(List<String> remarkList) {
        this.remarkList = remarkList;
        notifyPropertyChanged(106);
    }

    /**
     * No change notification is sent, so bound views are not told when the logistic index changes.
     */
    public void setSelectLogisticIndex(int selectLogisticIndex) {
        this.selectLogisticIndex = selectLogisticIndex;
    }

    public void setSelectNewWarehouse(NewWarehouse selectNewWarehouse) {
        this.selectNewWarehouse = selectNewWarehouse;
    }

    public void setSelectReason(StockinReason selectReason) {
        this.selectReason = selectReason;
    }

    public void setSelectReasonIndex(int selectReasonIndex) {
        this.selectReasonIndex = selectReasonIndex;
        notifyPropertyChanged(114);
    }

    public void setSelectRemark(String selectRemark) {
        this.selectRemark = selectRemark;
    }

    /**
     * Updates only the index; selectNewWarehouse keeps its old value until setSelectNewWarehouse
     * is called.
     */
    public void setSelectWarehouseIndex(int selectWarehouseIndex) {
        this.selectWarehouseIndex = selectWarehouseIndex;
        notifyPropertyChanged(116);

    }

    public void setSelectZone(NewZone selectZone) {
        this.selectZone = selectZone;
    }

    public void setSelectZoneListIndex(int selectZoneListIndex) {
        this.selectZoneListIndex = selectZoneListIndex;
        notifyPropertyChanged(118);
    }

    public void setWarehouseList(List<NewWarehouse> warehouseList) {
        this.warehouseList = warehouseList;
        notifyPropertyChanged(179);
    }

    public void setZoneList(List<NewZone> zoneList) {
        this.zoneList = zoneList;
        notifyPropertyChanged(180);
    }

    private List<NewWarehouse> warehouseList;
    private List<NewZone> zoneList;
    private NewZone selectZone;
    private NewWarehouse selectNewWarehouse;

    private List<String> remarkList;
    private String selectRemark;

    private List<StockinReason> reasonList;
    private StockinReason selectReason;

    private List<Logistics> logisticList;    //配送方式
    /**
     * Starts at 0, which points at the "无" logistics entry that the view model always puts first.
     */
    private int selectLogisticIndex = 0;    //选择的配送方式
    private int selectZoneListIndex;
    private int selectReasonIndex;
    private int selectWarehouseIndex;
}
