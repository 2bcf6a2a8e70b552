/*
 * Screen that lists the warehouses of the shop given by shopId and returns the user's pick to the
 * caller. After the views are bound, init sets up the toolbar and title and asks the warehouse API
 * for the list. The response fills warehouseList, and the refresh menu item repeats that request.
 * Tapping a row saves the choice as a configured default according to salesType, puts its id and
 * name into the result intent and finishes the screen.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@WindowFeature(Window.FEATURE_NO_TITLE)
@EActivity(R.layout.activity_select_warehouse)
public class SelectWarehouseCanSelectActivity extends BaseActivity {
    @Extra
    int shopId;
    @Extra
    int salesType;
    @App
    Erp3Application app;

    @ViewById(R.id.warehouse_list)
    ListView warehouseList;

    /**
     * Last list received from the API; null until the first response arrives.
     */
    List<NewWarehouse> warehouses;

    @AfterViews
    void init() {
        initToolbar();
        setTitle(getString(R.string.title_warehouse_choose));
        loadWarehouses();
    }

    @ItemClick(R.id.warehouse_list)
    void selectWarehouse(final NewWarehouse warehouse) {
        // Remember the chosen warehouse as the offline or online default
        switch (salesType) {
            case 0:
                app.putConfig("make_order_offline_warehouse_id", warehouse.getWarehouseId());
                app.putConfig("make_order_offline_warehouse_name", warehouse.getName());
                break;
            case 1:
            case 2:
                app.putConfig("make_order_online_warehouse_id", warehouse.getWarehouseId());
                app.putConfig("make_order_online_warehouse_name", warehouse.getName());
                break;
        }

        Intent intent = new Intent();
        intent.putExtra("extra_warehouse_id", warehouse.getWarehouseId());
        intent.putExtra("extra_warehouse_name", warehouse.getName());
        // The caller receives the warehouse under extra_warehouse_id and extra_warehouse_name in
        // this RESULT_OK intent.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadWarehouses() {
        // Asynchronous: showWarehouses runs from the done callback when the request resolves, not
        // inside this call.
        getApiService().warehouseApi().getShopWarehouses(shopId).done(this::showWarehouses);
    }

    private void showWarehouses(List<NewWarehouse> newWarehouses) {
        // simple_list_item_1 shows each NewWarehouse's toString as its row text; each new response
        // replaces the whole adapter.
        warehouseList.setAdapter(new ArrayAdapter<NewWarehouse>(SelectWarehouseCanSelectActivity.this, android.R.layout.simple_list_item_1, newWarehouses));
        this.warehouses = newWarehouses;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Refresh reloads the list from the API, and super is still called for every item.
            case R.id.menu_refresh:
                loadWarehouses();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
