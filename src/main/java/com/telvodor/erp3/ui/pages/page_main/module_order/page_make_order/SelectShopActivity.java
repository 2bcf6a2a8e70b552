/*
 * Lets the user pick a shop and stores it in the app config instead of returning a result. The
 * shopType extra chooses the source and is 0 when absent: 0 lists the user's offline shops, 1 and
 * 2 list online shops, and any other value loads nothing. A tap stores the shop's id and name
 * under the offline or online make_order keys that match shopType, then closes the screen.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pack.Shop;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_select_logistics)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SelectShopActivity extends BaseActivity {

    @ViewById(R.id.listView)
    ListView listView;

    @App
    Erp3Application app;

    @Extra
    int shopType = 0;

    private void showOfflineShops(List<Shop> shops) {
        // Rows show each Shop's toString through the platform single-line list layout.
        listView.setAdapter(new ArrayAdapter<Shop>(this, android.R.layout.simple_list_item_1, shops));
    }

    private void showOnlineShops(List<Shop> shops) {
        listView.setAdapter(new ArrayAdapter<Shop>(this, android.R.layout.simple_list_item_1, shops));
    }

    private void loadShops() {
        // Each call, including the one from refresh, starts a new asynchronous request and
        // replaces the adapter when it completes.
        switch (shopType) {
            case 0:
                getApiService().base().listMyOfflineShops()
                        .done(this::showOfflineShops);
                break;
            case 1:
            case 2:
                getApiService().base().getOnlineShops()
                        .done(this::showOnlineShops);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            loadShops();
        }
        return super.onOptionsItemSelected(item);
    }

    @AfterViews
    void init() {
        initToolbar();
        setTitle(getString(R.string.title_select_logistics));
        loadShops();
    }

    @ItemClick(R.id.listView)
    void onShopClick(Shop shop) {
        // Cases mirror loadShops, so a shop from the offline list is saved under the offline keys
        // and one from the online list under the online keys. finish sends no result data.
        switch (shopType) {
            case 0:
                app.putConfig("make_order_offline_shop_id", shop.getShopId());
                app.putConfig("make_order_offline_shop_name", shop.getShopName());
                break;
            case 1:
            case 2:
                app.putConfig("make_order_online_shop_id", shop.getShopId());
                app.putConfig("make_order_online_shop_name", shop.getShopName());
                break;
        }
        finish();
    }
}
