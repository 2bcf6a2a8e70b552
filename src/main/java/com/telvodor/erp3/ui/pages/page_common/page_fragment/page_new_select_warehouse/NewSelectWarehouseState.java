/*
 * Holds the data for the warehouse selection page: the warehouse rows read from the local
 * NewWarehouse table, a filter text controller and the toolbar menu. initState, run once by
 * RouteViewModel, reads the persist flag, gets the table's model adapter, adds the refresh menu
 * item and hooks the filter so each text change replaces the list.
 */
package com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse;

import android.os.Bundle;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class NewSelectWarehouseState extends BaseState {
    public static String PERSIST = "persist";
    public static String WAREHOUSE = "warehouse";

    private final List<Scaffold.MenuItem> menuItemList = new ArrayList<>();
    private List<NewWarehouse> warehouseList;
    /**
     * Used by the view model to bulk-save fetched warehouses.
     */
    private ModelAdapter<NewWarehouse> adapter;
    private boolean persist;
    private EditTextController mFilterEditTextController = new EditTextController();

    private void initFilterEdit() {
        getFilterEditTextController().setTextListener(this::filterWarehouseList);
    }

    /**
     * Queries the whole table on every call and filters that, not the list currently shown;
     * matching is a case-sensitive substring of the name, so key "North" keeps "North Hub" but not
     * "north hub".
     */
    private void filterWarehouseList(String filterKey) {
        if (filterKey.isEmpty()) {
            setWarehouseList(SQLite.select().from(NewWarehouse.class).queryList());
            return;
        }
        setWarehouseList(StreamSupport.stream(SQLite.select().from(NewWarehouse.class).queryList())
                .filter(warehouse -> warehouse.getName().contains(filterKey))
                .toList());
    }

    public ModelAdapter<NewWarehouse> getAdapter() {
        return adapter;
    }

    public EditTextController getFilterEditTextController() {
        return mFilterEditTextController;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return menuItemList;
    }

    public List<NewWarehouse> getWarehouseList() {
        return warehouseList;
    }

    @Override
    protected void initState(Bundle args) {
        // True when there are no arguments or the key is missing; only an explicit false makes the
        // page hand the pick back instead of switching warehouse.
        persist = args == null || args.getBoolean(PERSIST, true);
        adapter = FlowManager.getModelAdapter(NewWarehouse.class);
        // Id 1 is the one NewSelectWarehouseViewModel.onMenuItemClick answers by fetching
        // warehouses again.
        menuItemList.add(new Scaffold.MenuItem(1, "", R.drawable.round_replay_24, true));
        initFilterEdit();
    }

    public boolean isPersist() {
        return persist;
    }

    public void setFilterEditTextController(EditTextController filterEditTextController) {
        mFilterEditTextController = filterEditTextController;
    }

    public void setWarehouseList(List<NewWarehouse> warehouseList) {
        this.warehouseList = warehouseList;
    }
}
