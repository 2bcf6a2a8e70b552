/*
 * A settings screen for making orders. It shows and toggles the scan-position flag stored under
 * make_order_scan_position. It also shows the cached shop name for the sales type received as the
 * "sales_type" extra. Choosing a shop starts SelectShopActivity_ for result with
 * REQUEST_SELECT_SHOP and passes it the same sales type.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

@EActivity(R.layout.activity_make_order_setting)
@WindowFeature({Window.FEATURE_NO_TITLE})
public class MakeOrderSettingActivity extends BaseActivity {
    @ViewById(R.id.switch_scan_position)
    SwitchCompat scanPositionSwitch; //扫库位

    @ViewById(R.id.tv_shop_name)
    TextView shopNameText;

    @Extra("sales_type")
    int salesType;

    @App
    Erp3Application app;

    @Click(R.id.ll_select_shop)
    void onSelectShopClicked() {
        // This activity finishes right after launching the shop picker.
        SelectShopActivity_.intent(this).salesType(salesType).startForResult(Pref.REQUEST_SELECT_SHOP);
        finish();
    }

    @AfterViews
    void initViews() {
        initToolbar();
        setTitle(getString(R.string.make_order_setting));
        // The switch defaults to off when the flag has never been stored.
        scanPositionSwitch.setChecked(app.getBoolean("make_order_scan_position", false) );

        String shopName = "";
        // 0: offline shop, 1 and 2: online shop
        switch (salesType) {
            case 0:
                shopName = app.getStringCached("make_order_offline_shop_name", "");
                break;
            case 1:
                shopName = app.getStringCached("make_order_online_shop_name", "");
                break;
            case 2:
                shopName = app.getStringCached("make_order_online_shop_name", "");
                break;
        }
        // A non-empty name is wrapped in full-width parentheses, so "A" becomes "（A）"; an empty
        // name shows nothing.
        shopNameText.setText(StringUtils.isEmpty(shopName) ? "" : "（" + shopName + "）");
    }

    @CheckedChange(R.id.switch_scan_position)
    public void onScanPositionChanged() {
        // The checked listener is attached before initViews runs, so restoring a stored true value
        // in initViews writes that same value back once.
        app.putConfig("make_order_scan_position", scanPositionSwitch.isChecked());
    }

}
