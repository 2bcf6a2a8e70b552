/*
 * Holds the bindable data for the quick stock-out info screen: the warehouse, reason, logistics
 * and remark option lists, the defective flag, the chosen warehouse, reason and logistics
 * positions, and two text-input binders. The view model fills the lists and selections. The
 * setters for the lists, the defective flag and the warehouse and reason indexes call
 * notifyPropertyChanged with their generated BR ids, so data-bound views refresh. The selected
 * objects and the logistics index are stored without notification.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.StockinReason;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextBinder;

import java.util.ArrayList;
import java.util.List;

public class QuickStockoutInputInfoState extends BaseState {

    private List<NewWarehouse> warehouseList;
    private List<Logistics> logisticList;
    private List<StockinReason> reasonList;
    private List<String> remarkList;
    private boolean isQueryDefective;
    private NewWarehouse selectNewWarehouse;
    private StockinReason selectReason;
    private String selectRemark;
    /**
     * Bound to the remark input; submit sends its text as the order remark and then clears it.
     */
    public EditTextBinder editTextListener = new EditTextBinder();
    /**
     * Bound to the logistics tracking-number input; submit passes its trimmed text to the next
     * step.
     */
    public EditTextBinder logisticOrderListener = new EditTextBinder();
    /**
     * Position in warehouseList, set when the saved warehouse is restored; it is kept apart from
     * selectNewWarehouse, which is set from a position the user picks.
     */
    private int selectWarehouseIndex;
    /**
     * Index into logisticList, whose entry 0 is the placeholder with id 0 once the list is loaded,
     * so the default 0 means no logistics.
     */
    private int selectLogisticIndex = 0;
    private int selectReasonIndex;


    /**
     * Lazily creates an empty list so callers and bindings never get null before data arrives; it
     * returns the stored list itself, so callers can change it in place.
     */
    @Bindable
    public List<NewWarehouse> getWarehouseList() {
        if(warehouseList == null) warehouseList = new ArrayList<>();
        return warehouseList;
    }

    public void setWarehouseList(List<NewWarehouse> warehouseList) {
        this.warehouseList = warehouseList;
        notifyPropertyChanged(BR.warehouseList);
    }

    @Bindable
    public List<Logistics> getLogisticList() {
        if(logisticList == null) logisticList = new ArrayList<>();
        return logisticList;
    }

    /**
     * Takes an ArrayList rather than a List and fires BR.logisticList, the id generated for
     * getLogisticList.
     */
    public void setLogisticsList(ArrayList<Logistics> logistics) {
        this.logisticList = logistics;
        notifyPropertyChanged(BR.logisticList);
    }

    public int getSelectLogisticIndex() {
        return selectLogisticIndex;
    }

    public void setSelectLogisticIndex(int selectLogisticIndex) {
        this.selectLogisticIndex = selectLogisticIndex;
    }

    /**
     * Returns the stored instance; loadReasons clears and refills this same list, then passes it
     * back to setReasonList to trigger the notification.
     */
    @Bindable
    public List<StockinReason> getReasonList() {
        if(reasonList ==  null) reasonList= new ArrayList<>();
        return reasonList;
    }

    public void setReasonList(List<StockinReason> reasonList) {
        this.reasonList = reasonList;
        notifyPropertyChanged(BR.reasonList);
    }

    @Bindable
    public List<String> getRemarkList() {
        if(remarkList ==  null) remarkList= new ArrayList<>();
        return remarkList;
    }

    public void setRemarkList(List<String> remarkList) {
        this.remarkList = remarkList;
        notifyPropertyChanged(BR.remarkList);
    }

    @Bindable
    public boolean isQueryDefective() {
        return isQueryDefective;
    }

    public NewWarehouse getSelectNewWarehouse() {
        return selectNewWarehouse;
    }

    public StockinReason getSelectReason() {
        return selectReason;
    }

    public String getSelectRemark() {
        return selectRemark;
    }


    @Bindable
    public int getSelectWarehouseIndex() {
        return selectWarehouseIndex;
    }

    @Bindable
    public int getSelectReasonIndex() {
        return selectReasonIndex;
    }

    /**
     * Fires BR.queryDefective, the id that data binding derives from the isQueryDefective getter.
     */
    public void setQueryDefective(boolean queryDefective) {
        isQueryDefective = queryDefective;
        notifyPropertyChanged(BR.queryDefective);
    }

    public void setSelectNewWarehouse(NewWarehouse selectNewWarehouse) {
        this.selectNewWarehouse = selectNewWarehouse;
    }

    public void setSelectReason(StockinReason selectReason) {
        this.selectReason = selectReason;
    }

    public void setSelectRemark(String selectRemark) {
        this.selectRemark = selectRemark;
    }

    public void setSelectWarehouseIndex(int selectWarehouseIndex) {
        this.selectWarehouseIndex = selectWarehouseIndex;
        notifyPropertyChanged(BR.selectWarehouseIndex);
    }

    public void setSelectReasonIndex(int selectReasonIndex) {
        this.selectReasonIndex = selectReasonIndex;
        notifyPropertyChanged(BR.selectReasonIndex);
    }

    /**
     * Reads nothing from the bundle; the view model fills this state after startup.
     */
    @Override
    protected void initState(Bundle bundle) {}
}
