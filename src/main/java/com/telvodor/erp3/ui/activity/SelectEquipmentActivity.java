/*
 * Shows a list of PDA scanner device types fetched from the server and applies the one the user
 * taps. The list is fetched on open and again from the options menu. Tapping a device stores it as
 * JSON in the app config, registers the scan receiver with that device's keys and data type, and
 * finishes with RESULT_OK and no data.
 */
package com.telvodor.erp3.ui.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.PdaDevice;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_object_select)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SelectEquipmentActivity extends BaseActivity {

    @App
    Erp3Application app;

    @ViewById(R.id.listview)
    ListView mListView;

    @AfterViews
    void onInitUI() {
        initToolbar();
        setTitle("设备选择");

        refreshEquipmentList();
    }

    @ItemClick(R.id.listview)
    void onSelectEquipment(PdaDevice device) {
        // Saved as JSON so the chosen device can be restored from config later; the receiver is
        // registered right after with the same device's keys.
        app.putConfig("equipment_barcode_info", JSON.toJSONString(device));
        app.registerScanReceiver(device.getScanKey(), device.getDataKey(), device.getDataType(), "");
        // The caller gets RESULT_OK only; it must read the device back from config rather than
        // from an Intent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 1, 0, "刷新").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refreshes for any selected item, not only the one with id 1 added above.
        refreshEquipmentList();
        return super.onOptionsItemSelected(item);
    }

    private void refreshEquipmentList() {
        // Nothing is cached locally; each open or refresh hits the server.
        api().base().getPdaAdaptedList().done(data -> {
            mListView.setAdapter(new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_1, data));
        });
    }
}
