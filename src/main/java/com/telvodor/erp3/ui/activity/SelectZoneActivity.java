/*
 * Lets the user pick a storage zone, optionally filtered by zone type, and returns its id, number
 * and the requested type. Zones come from the local SugarRecord cache on open, and from the server
 * when the cache is empty or on refresh. Whether fetched zones are written back to the cache
 * depends on the persist extra. Both sources go through the same type filter in loadZoneList.
 */
package com.telvodor.erp3.ui.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Zone;

import java.util.Iterator;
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
public class SelectZoneActivity extends BaseActivity {

    @App
    Erp3Application app;

    @ViewById(R.id.listview)
    ListView mListView;

    /**
     * 0 means use the app's current warehouse, resolved in refreshZoneList.
     */
    @Extra
    short warehouseId;

    /**
     * 0 shows every zone except type 5; any other value shows only zones of exactly that type.
     */
    @Extra
    byte type;

    @Extra
    boolean persist = true;

    @AfterViews
    void onInitUI() {
        initToolbar();
        setTitle("货区选择");

        // Passing null makes loadZoneList query the local table rather than filter a fetched list.
        if (!loadZoneList(null)) {
            refreshZoneList();
        }
    }

    @ItemClick(R.id.listview)
    void onSelectZone(Zone zone) {
        Intent data = new Intent();
        data.putExtra("zone_id", zone.getZoneId());
        data.putExtra("zone_no", zone.getZoneNo());
        // The requested type is echoed back so a caller that opens this screen for several zone
        // kinds can tell which one the result is for.
        data.putExtra("type", this.type);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 1, 0, "刷新").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        refreshZoneList();
        return super.onOptionsItemSelected(item);
    }

    private void refreshZoneList() {
        short warehouseId = this.warehouseId;
        // Example: opened with warehouseId 0 while the app's warehouse is 3, zones for warehouse 3
        // are fetched.
        if (warehouseId == 0) {
            warehouseId = app.getWarehouseId();
        }

        api().base().getZoneList(warehouseId).done(data -> {
            // With persist false, zones for a different warehouse are shown but never replace the
            // cached zones of the current one.
            if (persist) {
                SugarRecord.deleteAll(Zone.class);
                SugarRecord.saveInTx(data);
            }

            // The full server list is passed in, and loadZoneList filters it in place before
            // showing it.
            loadZoneList(data);
        });
    }

    private boolean loadZoneList(List<Zone> data) {
        if (data == null) {
            if (this.type == 0) {
                // Local query uses a SQL where clause on the type column, mirroring the in-memory
                // filter below.
                data = SugarRecord.find(Zone.class, "type<>5");
            } else {
                data = SugarRecord.find(Zone.class, "type=" + this.type);
            }
        } else { //过滤
            for (Iterator<Zone> iterator = data.iterator(); iterator.hasNext(); ) {
                Zone zone = iterator.next();
                // Example with zone types [1, 5, 2]: for type 0, only the type 5 zone is removed,
                // leaving 1 and 2; for type 2, types 1 and 5 are removed, leaving only 2.
                if (this.type != 0 ? zone.getType() != this.type : zone.getType() == 5) {
                    iterator.remove();
                }
            }
        }

        mListView.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, data));
        // Returns whether anything survived filtering; an empty result after the type filter also
        // triggers a server fetch from onInitUI.
        return !data.isEmpty();
    }
}
