/*
 * Shows the PDA devices fetched from the device API and handles a tap on one. A tapped device is
 * saved as JSON under "equipment_barcode_info", the app's scan receiver is registered with that
 * device's scan key, data key, data type and category, and the activity finishes with RESULT_OK.
 * The list loads once the views are ready and again from the options menu.
 */
package com.telvodor.erp3.ui.pages.page_setting;

import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.PdaDevice;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_select_equipment)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SelectEquipmentActivity extends BaseActivity {

    @ViewById(R.id.listView)
    ListView listView;

    @App
    Erp3Application application;

    private void bindDevices(List<PdaDevice> devices) {
        // simple_list_item_1 renders each row from the device's toString(). Each load creates a
        // new adapter that replaces the previous one.
        ArrayAdapter<PdaDevice> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, devices);
        listView.setAdapter(adapter);
    }

    private void loadDevices() {
        getApiService().deviceApi().listPdaDevices().done(result -> bindDevices(result));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1, kept in the overflow menu rather than on the toolbar.
        menu.add(0, 1, 0, "刷新").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected menu item triggers a reload, not just item 1.
        loadDevices();
        return super.onOptionsItemSelected(item);
    }

    @AfterViews
    void onViewsReady() {
        initToolbar();
        setTitle("设备选择");
        loadDevices();
    }

    @ItemClick(R.id.listView)
    void onDeviceSelected(PdaDevice item) {
        // SettingActivity parses this same key back into a PdaDevice to label its device-model
        // row.
        application.putConfig("equipment_barcode_info", JSON.toJSONString(item));
        application.registerScanReceiver(item.getScanKey(), item.getDataKey(), item.getDataType(), item.getCategory());
        setResult(RESULT_OK);
        finish();
    }
}
