/*
 * Lets the user pick a warehouse, either making it the app's current warehouse or just returning
 * it to the caller. Warehouses are cached in the local SugarRecord table, and the server is
 * queried only when the cache is empty or on refresh. The persist extra, true by default, decides
 * the mode. Persist mode saves the choice in app config, resets warehouse-dependent settings and
 * reloads the supply-type setting and the user's rights. Otherwise the id and name are returned in
 * the result Intent.
 */
package com.telvodor.erp3.ui.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Warehouse;
import com.telvodor.erp3.local.Zone;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_object_select)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SelectWarehouseActivity extends BaseActivity {

    @App
    Erp3Application app;

    @ViewById(R.id.listview)
    ListView mListView;

    /**
     * Defaults to true, so callers that don't set it change the app's current warehouse.
     */
    @Extra
    boolean persist = true;

    @AfterViews
    void onInitUI() {
        initToolbar();
        setTitle("仓库选择");

        if (!loadWarehouseList()) {
            refreshWarehouseList();
        }
    }

    @ItemClick(R.id.listview)
    void onSelectWarehouse(Warehouse warehouse) {

        short warehouseId = warehouse.getWarehouseId();
        // Reselecting the current warehouse skips all resets and reloads; only a real change
        // clears dependent state.
        if (persist && warehouseId != app.getWarehouseId()) {
            // Cached zones belong to the old warehouse, so they are dropped here;
            // SelectZoneActivity refetches them when it finds the table empty.
            SugarRecord.deleteAll(Zone.class);

            // save to config
            app.setWarehouseId(warehouseId);
            // Zone ids from the old warehouse are meaningless in the new one, so both stored
            // pick-shelve zones are reset to 0.
            app.putConfig("sales_pick_shelve_to_zone_id", 0);
            app.putConfig("sales_pick_shelve_from_zone_id", 0);

            // The rights fetch is nested so it starts only after the supply-type setting is
            // stored; both calls finish after this activity has already called finish.
            api().base().getSpecialField(warehouseId, "pda_supply_type").done(setting -> {
                app.putConfig("pda_supply_type", setting.getPdaSupplyType());

                api().base().listCurrentRights().done(data -> {
                    app.putConfig("fragment_use_right", JSON.toJSONString(data));
                });
            });
        }

        // In persist mode the caller reads the new warehouse from app config; otherwise it must
        // use the warehouse_id and warehouse_name extras.
        if (persist) {
            setResult(RESULT_OK);
        } else {
            Intent data = new Intent();
            data.putExtra("warehouse_id", warehouse.getWarehouseId());
            data.putExtra("warehouse_name", warehouse.getName());
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 1, 0, "刷新").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        refreshWarehouseList();
        return super.onOptionsItemSelected(item);
    }

    private void refreshWarehouseList() {
        api().base().getWarehouseList().done(data -> {
            // The whole table is replaced in one save transaction, then re-read for display.
            SugarRecord.deleteAll(Warehouse.class);
            SugarRecord.saveInTx(data);

            loadWarehouseList();
        });
    }

    private boolean loadWarehouseList() {
        List<Warehouse> data = SugarRecord.listAll(Warehouse.class);
        mListView.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, data));
        // False means the cache was empty, which tells onInitUI to fetch from the server.
        return !data.isEmpty();
    }
}
