/*
 * Lets the user pick a logistics carrier and returns its id and name to the caller. Carriers are
 * cached in the local SugarRecord table: on open, the cached rows are shown, and the server is
 * queried only if the cache is empty. The refresh menu item fetches the list again and replaces
 * the cache wholesale before showing it.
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
import com.telvodor.erp3.local.Logistics;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_object_select)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SelectLogisticsActivity extends BaseActivity {

    @App
    Erp3Application app;

    @ViewById(R.id.listview)
    ListView mListView;

    @AfterViews
    void onInitUI() {
        initToolbar();
        setTitle("物流选择");

        // loadLogisticsList returns false for an empty cache, for example on first run, and only
        // then is the network fetch made.
        if (!loadLogisticsList()) {
            refreshLogisticsList();
        }
    }

    @ItemClick(R.id.listview)
    void onSelectLogistics(Logistics logistics) {
        // The result carries logistics_id and logistics_name; the caller must read these exact
        // keys.
        Intent data = new Intent();
        data.putExtra("logistics_id", logistics.getLogisticsId());
        data.putExtra("logistics_name", logistics.getLogisticsName());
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
        // Every menu selection forces a server reload, even when the cache already has rows.
        refreshLogisticsList();
        return super.onOptionsItemSelected(item);
    }

    private void refreshLogisticsList() {
        app.getWarehouseId();
        api().base().getLogisticsList().done(data -> {
            // Old rows are deleted before the new ones are saved in one transaction, so carriers
            // removed on the server also disappear locally.
            SugarRecord.deleteAll(Logistics.class);
            SugarRecord.saveInTx(data);

            // Re-reads from the table instead of using the fetched list directly, so the list
            // shows exactly what was stored.
            loadLogisticsList();
        });
    }

    private boolean loadLogisticsList() {
        List<Logistics> data = SugarRecord.listAll(Logistics.class);
        mListView.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, data));
        // Used by onInitUI to decide whether a network fetch is needed.
        return !data.isEmpty();
    }
}
