/*
 * Fills the picker from the server or the local database according to the dialog type, and returns
 * the tapped choice. initStateEvent creates a lifecycle-bound API client and then runs init, which
 * loads logistics asynchronously or warehouses synchronously. Each source record becomes a
 * SearchScanItem appended to the state's full item list. onItemClickItem maps the tapped row back
 * to its source record and pops the route with it.
 */
package com.telvodor.erp3.ui.widget.search_scan_utils_dialog;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.vo.dialog.SearchScanItem;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

import java.io.Serializable;
import java.util.List;

import java8.util.stream.StreamSupport;

public class SearchScanUtilsDialogViewModel extends RouteFragment.RouteViewModel<SearchScanUtilsDialogState> {

    private Erp3Application mApp;
    private ErpServiceApi mApi;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        // The client is tagged with this view model's hash code and tied to the lifecycle passed
        // in; init needs mApi, so it must run after this line.
        mApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        mApp = Erp3Application.getInstance();
        init();
    }

    private void init() {
        // Only the logistics and warehouse types load anything; other types leave the item list
        // empty.
        switch (getStateValue().getDialogType()) {
            case SearchScanUtilsDialog.LOGISTICS:
                mApi.base().getLogisticsList().done(this::loadLogisticsList);
                break;
            case SearchScanUtilsDialog.WAREHOUSE:
                List<NewWarehouse> warehouses = SQLite.select()
                        .from(NewWarehouse.class)
                        .queryList();
                StreamSupport.stream(warehouses).forEach(this::addWarehouseItem);
                getStateValue().setWarehouseList(warehouses);
                break;
        }
        // Shares the full list object with the filtered list, so logistics items added later by
        // the asynchronous callback also appear in what the list shows.
        getStateValue().setFilterItemList(getStateValue().getSearchScanItemList());
        // For logistics this runs before the server answers, so the list is still empty and the
        // current item becomes null.
        SearchScanItem currentItem = StreamSupport.stream(getStateValue().getSearchScanItemList())
                .filter(this::isCurrentWarehouse)
                .findFirst()
                .orElse(null);
        getStateValue().setCurrentItem(currentItem);
        getStateValue().getFilterTextController().requestFocus();
    }

    private boolean isCurrentWarehouse(SearchScanItem w) {
        return w.getItemId() == getStateValue().getWarehouseId();
    }

    private void loadLogisticsList(List<Logistics> logisticsList) {
        // The placeholder with id 0 goes at index 0 of the source list before mapping, which keeps
        // the source list and the item list aligned index by index; the list passed in must accept
        // add.
        Logistics notShow = new Logistics();
        notShow.setLogisticsId((short) 0);
        notShow.setLogisticsName("无");
        logisticsList.add(0, notShow);
        StreamSupport.stream(logisticsList).forEach(this::addLogisticsItem);
        getStateValue().setLogisticsList(logisticsList);
        getStateValue().refresh();
    }

    private void addLogisticsItem(Logistics logistics) {
        SearchScanItem searchScanItem = new SearchScanItem();
        searchScanItem.setItemId(logistics.getLogisticsId());
        searchScanItem.setItemName(logistics.getLogisticsName());
        getStateValue().getSearchScanItemList().add(searchScanItem);
    }

    private void addWarehouseItem(NewWarehouse newWarehouse) {
        SearchScanItem w = new SearchScanItem();
        w.setItemId(newWarehouse.getWarehouseId());
        w.setItemName(newWarehouse.getName());
        w.setItemString(newWarehouse.getWarehouseNo());
        getStateValue().getSearchScanItemList().add(w);
    }

    public void onScanBarcode(String barcode) {

    }

    /**
     * position indexes the filtered list, and indexOf finds that item in the full list to reach
     * the source record. Example: a full list of placeholder, A, B with filter text B gives a
     * filtered list of B alone, so position 0 maps to index 2 and logisticsList.get(2).
     */
    public void onItemClickItem(int position) {
        getStateValue().setCurrentItem(getStateValue().getFilterItemList().get(position));
        // Only the warehouse and logistics types send a result back. For other types a tap only
        // updates the current item.
        switch (getStateValue().getDialogType()) {
            case SearchScanUtilsDialog.LOGISTICS: {
                Bundle logisticsBundle = new Bundle();
                logisticsBundle.putSerializable(SearchScanUtilsDialog.CHOOSE_ITEM, (Serializable) getStateValue().getLogisticsList().get(getStateValue().getSearchScanItemList().indexOf(getStateValue().getCurrentItem())));
                RouteUtils.popWithBundle(logisticsBundle);
                break;
            }
            case SearchScanUtilsDialog.WAREHOUSE:
                Bundle bundle = new Bundle();
                bundle.putSerializable(SearchScanUtilsDialog.CHOOSE_ITEM, (Serializable) getStateValue().getWarehouseList().get(getStateValue().getSearchScanItemList().indexOf(getStateValue().getCurrentItem())));
                RouteUtils.popWithBundle(bundle);
                break;
        }
    }
}
