/*
 * Shows the logistics companies returned by the base API and returns the tapped one to the calling
 * screen. init loads the list once the views are bound, the refresh menu item loads it again, and
 * each load replaces the list adapter. A tap sets RESULT_OK with the company's id and name as
 * extras and closes the screen.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_select_logistics)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SelectLogisticsActivity extends BaseActivity {

    @ViewById(R.id.listView)
    ListView listView;

    private void showLogistics(List<Logistics> logistics) {
        // only logistics with an e-bill api can be selected
        logistics = StreamSupport.stream(logistics)
                .filter(value -> value.getEbillApi() != 0)
                .collect(Collectors.toList());
        // Each row shows the item's toString through the platform single-line list layout.
        listView.setAdapter(new ArrayAdapter<Logistics>(this, android.R.layout.simple_list_item_1, logistics));
    }

    private void fetchLogistics() {
        // The request is asynchronous, and the list changes only when the done callback runs.
        getApiService().base().getLogisticsList()
                .done(this::showLogistics);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            fetchLogistics();
        }
        return super.onOptionsItemSelected(item);
    }

    @AfterViews
    void init() {
        initToolbar();
        setTitle(getStringRes(R.string.title_select_logistics));
        fetchLogistics();
    }

    @ItemClick(R.id.listView)
    void onLogisticsClick(Logistics logistics) {
        Intent data = new Intent();
        // Callers read the result through the extra keys logistics_id and logistics_name.
        data.putExtra("logistics_id", logistics.getLogisticsId());
        data.putExtra("logistics_name", logistics.getLogisticsName());
        setResult(RESULT_OK, data);
        finish();
    }
}
