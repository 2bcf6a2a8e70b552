/*
 * Runs the form for choosing a warehouse and zone for a stock-in. setSelectInfo fills the
 * warehouse spinner from a cached list or fetches the list from the server. getWarehouseSelected
 * then restores the warehouse saved under "stockin_warehouse" and passes the selected position to
 * getZones with init true. Picking a warehouse also calls getZones, with init false.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Warehouse;
import com.telvodor.erp3.local.Zone;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_other_strockin_order)
public class BaseOtherStockinOrderFragment extends BaseFragment{

    @App
    Erp3Application app;
    @ViewById(R.id.stockin_warehouse)
    Spinner stockinWarehouse;
    @ViewById(R.id.stockin_zone)
    Spinner stockinZone;
    @ViewById(R.id.order_remark)
    android.widget.EditText orderRemark;

    List<Warehouse> warehouseList;
    List<Zone> zoneList;

    @Click(R.id.start_stockin)
    public void startStockin() {
        InputMethodManager inputManager = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The click only hides the soft keyboard tied to the remark field's window.
        inputManager.hideSoftInputFromWindow(orderRemark.getWindowToken(), 0);
    }

    @ItemSelect(R.id.stockin_warehouse)
    public void onWarehouseChanged(boolean selected, int position) {
        getZones(position, false);
    }

    public void setSelectInfo() {
        // A cached list is reused and zoneList is reset; otherwise the list is fetched once and
        // cached.
        if (warehouseList != null) {
            stockinWarehouse.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, warehouseList));
            zoneList = null;
            getWarehouseSelected();
            return;
        }
        api().base()
                .getWarehouseList()
                .done(warehouses -> {
                    if (warehouses == null) {
                        return;
                    }
                    warehouseList = warehouses;
                    // The reply may arrive after the view or activity is gone, so the list is
                    // cached but the spinner is left alone.
                    if (stockinWarehouse == null || getActivity() == null) {
                        return;
                    }
                    stockinWarehouse.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, warehouseList));
                    getWarehouseSelected();
                });
    }

    public void getWarehouseSelected() {
        // 0 means no saved warehouse, so the spinner keeps its current selection.
        int warehouseId = app.getInt("stockin_warehouse", 0);
        if (warehouseId != 0) {
            Warehouse warehouse = StreamSupport.stream(warehouseList).filter(item ->
                    item.getWarehouseId() == warehouseId).findFirst().orElse(null);
            if (warehouse != null) {
                stockinWarehouse.setSelection(warehouseList.indexOf(warehouse));
            }
        }
        getZones(stockinWarehouse.getSelectedItemPosition(), true);
    }

    public void getZones(int pos, boolean init) {

    }

}
