/*
 * Holds the picker's data between the dialog and its view model: the type and identifier from the
 * arguments, the source list for each type, the full item list built from them, the filtered
 * subset the list shows, and the selected item. initState parses the arguments and hooks the
 * filter text controller to filterItemsByName. The view model appends to the full list and indexes
 * the filtered list by tapped position, so these lists must stay in step with the source lists.
 */
package com.telvodor.erp3.ui.widget.search_scan_utils_dialog;

import android.os.Bundle;

import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.vo.dialog.SearchScanItem;
import com.telvodor.erp3.local.Flag;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class SearchScanUtilsDialogState extends BaseState {

    private String mWorkerNo;
    /**
     * Stays 0 unless setWarehouseId is called, since initState has no warehouse case; the view
     * model compares item ids to it to pick the current item.
     */
    private int mWarehouseId = 0;
    private String mZoneNo;
    private String mFlagNo;
    private String mDialogType;
    private String mLogisticsNo;
    private SearchScanItem mCurrentItem;
    private List<Flag> mFlagsList;
    private List<Logistics> mLogisticsList;
    private List<NewWarehouse> mWarehouseList;
    private List<NewZone> mZoneList;
    private List<EmployeeDTO> mWorkerList;
    private List<ProviderInfo> mProviderList;
    /**
     * Full list in source order. The view model maps a chosen item back to its source object by
     * its index here, so entries must stay aligned with the logistics or warehouse list.
     */
    private List<SearchScanItem> mSearchScanItemList;
    /**
     * What the list shows; it may be the same object as the full list, so adding to one then shows
     * in the other.
     */
    private List<SearchScanItem> mFilterItemList;
    private String mProviderId;
    private EditTextController mFilterTextController;

    /**
     * Every list and the controller start non-null, so the view model can append items and
     * register listeners before any setter runs.
     */
    public SearchScanUtilsDialogState() {
        mWarehouseList = new ArrayList<>();
        mLogisticsList = new ArrayList<>();
        mProviderList = new ArrayList<>();
        mWorkerList = new ArrayList<>();
        mFlagsList = new ArrayList<>();
        mZoneList = new ArrayList<>();
        this.mSearchScanItemList = new ArrayList<>();
        this.mCurrentItem = new SearchScanItem();
        this.mFilterItemList = new ArrayList<>();
        this.mFilterTextController = new EditTextController();
    }


    public void setWorkerNo(String workerNo) {
        mWorkerNo = workerNo;
    }

    public void setWarehouseId(int warehouseId) {
        mWarehouseId = warehouseId;
    }

    public void setZoneNo(String zoneNo) {
        this.mZoneNo = zoneNo;
    }

    public void setFlagNo(String flagNo) {
        this.mFlagNo = flagNo;
    }

    public void setDialogType(String dialogType) {
        this.mDialogType = dialogType;
    }

    public void setLogisticsNo(String mLogisticsNo) {
        this.mLogisticsNo = mLogisticsNo;
    }

    public void setCurrentItem(SearchScanItem currentItem) {
        this.mCurrentItem = currentItem;
    }

    public void setFlagsList(List<Flag> flagsList) {
        this.mFlagsList = flagsList;
    }

    public void setLogisticsList(List<Logistics> logisticsList) {
        this.mLogisticsList = logisticsList;
    }

    public void setWarehouseList(List<NewWarehouse> warehouseList) {
        this.mWarehouseList = warehouseList;
    }

    public void setZoneList(List<NewZone> zoneList) {
        this.mZoneList = zoneList;
    }

    public void setWorkerList(List<EmployeeDTO> workerList) {
        this.mWorkerList = workerList;
    }

    public void setProviderList(List<ProviderInfo> providerList) {
        this.mProviderList = providerList;
    }

    public void setSearchScanItemList(List<SearchScanItem> searchScanItem) {
        this.mSearchScanItemList = searchScanItem;
    }

    public void setFilterItemList(List<SearchScanItem> filterItemList) {
        this.mFilterItemList = filterItemList;
    }

    public void setProviderId(String providerId) {
        this.mProviderId = providerId;
    }

    public void setFilterTextController(EditTextController filterTextController) {
        this.mFilterTextController = filterTextController;
    }

    public String getZoneNo() {
        return mZoneNo;
    }

    public String getFlagNo() {
        return mFlagNo;
    }

    public String getDialogType() {
        return mDialogType;
    }

    public String getLogisticsNo() {
        return mLogisticsNo;
    }

    public SearchScanItem getCurrentItem() {
        return mCurrentItem;
    }

    public List<Flag> getFlagsList() {
        return mFlagsList;
    }

    public List<Logistics> getLogisticsList() {
        return mLogisticsList;
    }

    public List<NewWarehouse> getWarehouseList() {
        return mWarehouseList;
    }

    public List<NewZone> getZoneList() {
        return mZoneList;
    }

    public List<EmployeeDTO> getWorkerList() {
        return mWorkerList;
    }

    public List<ProviderInfo> getProviderList() {
        return mProviderList;
    }

    public List<SearchScanItem> getSearchScanItemList() {
        return mSearchScanItemList;
    }

    public List<SearchScanItem> getFilterItemList() {
        return mFilterItemList;
    }

    public int getWarehouseId() {
        return mWarehouseId;
    }

    public String getProviderId() {
        return mProviderId;
    }

    public EditTextController getFilterTextController() {
        return mFilterTextController;
    }

    public String getWorkerNo() {
        return mWorkerNo;
    }

    /**
     * Keeps items whose name contains s as a case-sensitive substring; with items A1, B2, A3 and s
     * "A", the filtered list becomes A1 and A3. A null list or a full list of two or fewer items
     * is never filtered, so the filter text has no effect there.
     */
    private void filterItemsByName(String s) {
        if (getSearchScanItemList() == null || getSearchScanItemList().size() <= 2) {
            return;
        }
        mFilterItemList = StreamSupport.stream(getSearchScanItemList())
                .filter(i -> i.getItemName().contains(s))
                .toList();
        setFilterItemList(mFilterItemList);
        // An empty query restores the full list object itself rather than the copy built above.
        if (s.isEmpty()) {
            setFilterItemList(getSearchScanItemList());
        }
    }

    @Override
    protected void initState(Bundle arg) {
        // Only a non-null bundle sets the type and identifier; each identifier is read under the
        // key equal to its type name and cast back to String.
        if (arg != null){
            this.mDialogType = (String) arg.getSerializable("dialogType");
            // Switching on a String needs mDialogType to be non-null, so the bundle must carry the
            // dialogType key; the warehouse type falls to default and takes no identifier.
            switch(mDialogType){
                case "Provider":
                    this.mProviderId = (String) arg.getSerializable("Provider");
                    break;
                case "Worker":
                    this.mWorkerNo = (String) arg.getSerializable("Worker");
                    break;
                case "Zone":
                    this.mZoneNo = (String) arg.getSerializable("Zone");
                    break;
                case "Flag":
                    this.mFlagNo = (String) arg.getSerializable("Flag");
                    break;
                case "Logistics":
                    this.mLogisticsNo = (String) arg.getSerializable("Logistics");
                    break;
                default:
                    break;
            }

        }

        // The listener is registered whether or not arguments came in, and every text change
        // reruns the filter against the full list.
        getFilterTextController().setTextListener(s -> {
            filterItemsByName(s);
        });
    }

    /**
     * Called by the view model after it stores the logistics list.
     */
    public void refresh() {

    }
}
