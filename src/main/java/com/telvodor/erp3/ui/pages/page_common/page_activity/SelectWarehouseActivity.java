/*
 * Shows a searchable list of warehouses from the local NewWarehouse table and returns the user's
 * pick to the caller. init reads the table and calls the API only if the table is empty. The
 * refresh menu item also calls the API. saveWarehouses then replaces the table and reloads the
 * list. Each keystroke re-reads the table and filters it by name. A persisting pick of a different
 * warehouse updates the application and waits for that warehouse's config before finishing; every
 * other pick finishes at once.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.utils.ConfigKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.act_select_warehouse)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SelectWarehouseActivity extends BaseActivity {

    @App
    Erp3Application application;
    @ViewById(R.id.warehouse_gv)
    ListView warehouseList;
    @ViewById(R.id.warehouse_search_view)
    AutoHideXClearEditView searchView;
    /**
     * Defaults to true. When false, the pick is only handed back in the result intent, and neither
     * the application nor the database is changed.
     */
    @Extra
    boolean persist = true;
    ModelAdapter<NewWarehouse> warehouseAdapter;
    /**
     * Set once a switch to a new warehouse has sent its config request, so a later tap runs the
     * switch again even for the same id. Nothing in this class clears it, because the activity
     * finishes when the config arrives.
     */
    private boolean configPending;

    /**
     * Callback for the config query. It stores the returned map in the application before
     * reporting success, so the caller finds the new warehouse's config already in place.
     */
    private void returnResult(Map map) {
        Erp3Application.getInstance().saveConfigMap(map);
        setResult(RESULT_OK);
        finish();
    }

    private void saveWarehouses(List<NewWarehouse> newWarehouses) {
        // The table is cleared first so rows missing from the response do not remain. The list is
        // then rebuilt by reading the saved rows back, not from the response list.
        SQLite.delete(NewWarehouse.class).execute();
        warehouseAdapter.saveAll(newWarehouses);
        loadWarehouses(null);
    }

    /**
     * Reads every stored warehouse on each call and shows either all of them or only those whose
     * name contains filter (case-sensitive). The return value says whether the table has any rows,
     * not whether the filter matched; init uses it to decide whether to fetch. Example: with rows
     * A-North and B-South and filter North, one row is shown and true is returned.
     */
    private boolean loadWarehouses(String filter) {
        List<NewWarehouse> warehouses = SQLite.select().from(NewWarehouse.class).queryList();
        if (null == filter || filter.isEmpty()) {
            warehouseList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, warehouses));
            return !warehouses.isEmpty();
        }
        List<NewWarehouse> filteredWarehouse = new ArrayList<>();
        for (int i = 0; i < warehouses.size(); i++) {
            NewWarehouse warehouse = warehouses.get(i);
            if (warehouse.getName().contains(filter)) {
                filteredWarehouse.add(warehouses.get(i));
            }
        }
        warehouseList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, filteredWarehouse));
        return !warehouses.isEmpty();
    }

    private void fetchWarehouses() {
        // Asynchronous: the list changes only when the done callback runs saveWarehouses.
        getApiService().base().listMyWarehouses().done(this::saveWarehouses);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items go to the base class unchanged.
        if (item.getItemId() == R.id.menu_refresh) {
            fetchWarehouses();
        }

        return super.onOptionsItemSelected(item);
    }

    @AfterViews
    void init() {
        initToolbar();
        setTitle("仓库选择");
        warehouseAdapter = FlowManager.getModelAdapter(NewWarehouse.class);
        // The network is used only when nothing is cached; after that, the refresh menu item is
        // the only way to update.
        if (!loadWarehouses(null)) {
            fetchWarehouses();
        }
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming turns a query of only spaces into an empty filter, which shows the full
                // list.
                loadWarehouses(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    @ItemClick(R.id.warehouse_gv)
    void onWarehouseSelected(NewWarehouse warehouse) {
        short warehouseId = warehouse.getWarehouseId();
        // A switch runs only when persisting and the id differs from the application's current
        // one. configPending forces the switch again when an earlier one has started but its
        // config has not yet returned.
        if (persist && (warehouseId != application.getWarehouseId() || configPending)) {
            new NewZone();
            // The cached zone table and the two pick-shelve zone settings are reset to 0 before
            // the new id is stored.
            SQLite.delete(NewZone.class).execute();
            application.setWarehouseId(warehouseId);
            application.putConfig("sales_pick_shelve_to_zone_id", 0);
            application.putConfig("sales_pick_shelve_from_zone_id", 0);
            configPending = true;
            // The activity finishes inside returnResult, after the batch settings for the new
            // warehouse have been saved.
            getApiService().base().queryConfig(ConfigKeys.batchSettingKeys, warehouseId).done(this::returnResult);
        } else {
            // Persisting with the same warehouse needs no change, so only success is reported.
            if(persist){
                setResult(RESULT_OK);
            }else{
                // Non-persisting callers read warehouse_id, a short, and warehouse_name from this
                // intent.
                final Intent intent = new Intent();
                intent.putExtra("warehouse_id", warehouse.getWarehouseId());
                intent.putExtra("warehouse_name", warehouse.getName());
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }
}
