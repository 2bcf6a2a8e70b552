/*
 * Base screen for starting an other-stock-in order. It fills the warehouse spinner, restores the
 * saved warehouse, offers remark history from the key-value cache and hides the keyboard on start.
 * Warehouses are fetched once and kept in warehouseList. Zone loading and remark-item clicks are
 * left to subclasses through getZones and onItemClick. getZones gets true when the saved selection
 * is restored and false from a warehouse selection event.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONArray;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Warehouse;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.widget.MyAutoCompleteTextView;
import com.telvodor.erp3.utils.KVCache;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_other_strockin_order)
public class BaseOtherStockinOrderFragment extends BaseFragment {
    @App
    public Erp3Application app;

    @ViewById(R.id.stockin_warehouse)
    public Spinner stockinWarehouse;
    @ViewById(R.id.stockin_zone)
    public Spinner stockinZone;
    @ViewById(R.id.order_remark)
    public MyAutoCompleteTextView orderRemark;
    private List<String> mHistoryRemarkList;

    public List<Warehouse> warehouseList;
    public List<Zone> zoneList;

    @Click(R.id.start_stockin)
    public void startStockin() {
        // Closes the soft keyboard attached to the remark box's window; nothing else happens at
        // this level.
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(orderRemark.getWindowToken(), 0);
    }

    public void getZones(int index, boolean isSet) {
        // Hook for subclasses.
    }

    @ItemSelect(R.id.stockin_warehouse)
    public void onWarehouseChanged(boolean changed, int position) {
        getZones(position, false);
    }

    protected void loadHistoryRemark() {
        String content = KVCache.getInstance().getString("quick_other_stock_in_remark");
        // Only text shaped like a JSON array is parsed; empty text, or text such as abc, becomes
        // [].
        String json = TextUtils.isEmpty(content) || !content.startsWith("[") || !content.endsWith("]") ? "[]" : content;

        try {
            // A parse failure is printed, and like a null result it ends with an empty list
            // through the finally block, so the adapter never gets null.
            mHistoryRemarkList = JSONArray.parseArray(json, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mHistoryRemarkList == null)
                mHistoryRemarkList = new ArrayList<>();
        }

        orderRemark.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_quick_stock_in_remark, mHistoryRemarkList));
        // A click or focus on the remark box opens the history drop-down without typing.
        orderRemark.setOnClickListener((v) -> {
            orderRemark.showDropDown();
        });
        orderRemark.setOnItemClickListener(this::onItemClick);
        orderRemark.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && orderRemark != null) {
                orderRemark.showDropDown();
            }
        });
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long cursor) {
        // Hook for subclasses.

    }

    public void setSelectInfo() {
        if (warehouseList != null) {
            // Cached warehouses are reused without a request, and zoneList is cleared before the
            // saved selection is restored.
            stockinWarehouse.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, warehouseList));
            zoneList = null;
            getWarehouseSelected();
            return;
        }
        this.api().base().getWarehouseList().done(warehouses -> {
            // A null response changes nothing. The list is stored before the view check, so a
            // later call can reuse it even if this view is already gone.
            if (warehouses == null) {
                return;
            }
            warehouseList = warehouses;
            if (stockinWarehouse == null || getActivity() == null) {
                return;
            }
            stockinWarehouse.setAdapter(new ArrayAdapter<Warehouse>(getActivity(), android.R.layout.simple_list_item_1, warehouseList));
            getWarehouseSelected();
        });
    }

    public void getWarehouseSelected() {
        // 0 means no saved warehouse. A saved id that is not in the list also leaves the spinner's
        // current selection as it is.
        int warehouseId = app.getInt("stockin_warehouse", 0);
        if (warehouseId != 0) {
            Warehouse warehouse = StreamSupport.stream(warehouseList).filter(w -> w.getWarehouseId() == warehouseId).findFirst().orElse(null);
            if (warehouse != null) {
                stockinWarehouse.setSelection(warehouseList.indexOf(warehouse));
            }
        }
        // Runs in every case, with isSet true, on whatever position the spinner ends up at.
        getZones(stockinWarehouse.getSelectedItemPosition(), true);
    }
}
