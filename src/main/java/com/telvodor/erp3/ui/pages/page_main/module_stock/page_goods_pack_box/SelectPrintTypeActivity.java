/*
 * Screen that offers two print methods, Bluetooth and cloud, in a list and reports the choice back
 * to its caller. onInitUI sets up the toolbar and title and fills the list. Tapping an item
 * returns RESULT_OK with a boolean extra "is_blue_tooth" and closes the screen.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box;

import android.content.Intent;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

/**
 * 打印方式选择界面
 */
@EActivity(R.layout.activity_object_select)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SelectPrintTypeActivity extends BaseActivity {

    @App
    Erp3Application app;

    @ViewById(R.id.listview)
    ListView mListView;

    @AfterViews
    void onInitUI() {
        initToolbar();
        setTitle("打印方式");

        refreshWarehouseList();
    }

    @ItemClick(R.id.listview)
    void onSelectPrintType(String selectedPrintType) {
        Intent intent = new Intent();
        intent.putExtra("is_blue_tooth", "蓝牙打印".equals(selectedPrintType));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        refreshWarehouseList();
        return super.onOptionsItemSelected(item);
    }

    private void refreshWarehouseList() {
        // A new adapter is made on each call, with Bluetooth at position 0 and cloud at position
        // 1.
        List<String> printTypeList = new ArrayList<>();
        printTypeList.add("蓝牙打印");
        printTypeList.add("云端打印");
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, printTypeList);
        mListView.setAdapter(arrayAdapter);
    }
}
