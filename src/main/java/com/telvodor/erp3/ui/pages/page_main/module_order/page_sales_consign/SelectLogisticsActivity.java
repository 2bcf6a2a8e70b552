/*
 * Loads the logistics list from the API and shows it in a plain ListView through an ArrayAdapter.
 * When the user picks an entry, the activity returns that entry's id and name as result extras
 * with RESULT_OK and finishes. It reuses the activity_select_customer layout and list id, and the
 * overflow menu can reload the list.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@WindowFeature(Window.FEATURE_NO_TITLE)
@EActivity(R.layout.activity_select_customer)
public class SelectLogisticsActivity extends BaseActivity {

    @ViewById(R.id.lv_customer_select)
    ListView listView;

    /**
     * ArrayAdapter shows each Logistics in simple_list_item_1 using its toString text.
     */
    private void showLogistics(List<Logistics> logistics) {
        ListAdapter adapter = new ArrayAdapter<Logistics>(this,
                android.R.layout.simple_list_item_1, logistics);
        listView.setAdapter(adapter);
    }

    private void loadLogistics() {
        // Only success is handled through done; if the call fails the list keeps its previous
        // contents.
        getApiService().logisticsApi().getLogisticsList().done(data -> {
            showLogistics(data);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single overflow entry with id 1 that never shows as an action button.
        menu.add(Menu.NONE, 1, Menu.NONE, "刷新")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item triggers a reload because the item id is not checked; super handling
        // still follows.
        loadLogistics();
        return super.onOptionsItemSelected(item);
    }

    @AfterViews
    void initViews() {
        initToolbar();
        setTitle("物流选择");
        // The first load runs after the views are bound, since showLogistics needs listView.
        loadLogistics();
    }

    @ItemClick(R.id.lv_customer_select)
    void onLogisticsClick(Logistics logistics) {
        Intent intent = new Intent();
        // Callers read the result under the "logistics_id" and "logistics_name" extras.
        intent.putExtra("logistics_id", logistics. getLogisticsId());
        intent.putExtra("logistics_name", logistics.getLogisticsName());
        setResult(RESULT_OK, intent);
        finish();
    }
}
