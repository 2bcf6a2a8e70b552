/*
 * Settings screen that restores two checkboxes from application config and saves each change
 * straight back under the same keys. It also opens the goods display settings screen. The
 * register-table row depends on an extra passed by the caller. Returning from the display settings
 * screen closes this screen as well.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingsActivity_;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_check_goods_setting)
public class CheckGoodsSettingActivity extends BaseActivity {

    @App
    Erp3Application mApp;

    @ViewById(R.id.rl_check_and_delivery)
    RelativeLayout rlCheckAndDelivery;
    @Extra("show_ckeck_and_delivery")
    boolean showCheckAndDelivery;

    @ViewById(R.id.rl_show_register_pack)
    RelativeLayout rlShowRegisterPack;
    @Extra("show_register_pack")
    boolean showRegisterPack;

    @ViewById(R.id.rl_show_register_table)
    RelativeLayout rlShowRegisterTable;
    /**
     * When true, initView makes the register-table row visible; otherwise the layout's own
     * visibility is kept.
     */
    @Extra("show_register_pack_table")
    boolean showRegisterPackTable;

    @ViewById(R.id.cb_check_and_delivery)
    CheckBox cbCheckAndDelivery;
    @ViewById(R.id.cb_register_pack)
    CheckBox cbRegisterPack;
    @ViewById(R.id.cb_register_table)
    CheckBox cbRegisterTable;

    @AfterViews
    void initView() {
        initToolbar();
        setTitle(getStringRes(R.string.setting));

        // Missing config defaults to false, so an unset key shows as unchecked.
        cbRegisterPack.setChecked(mApp.getBoolean("setting_check_goods_register_package", false));

        if (showRegisterPackTable) {
            rlShowRegisterTable.setVisibility(View.VISIBLE);
        }
        cbRegisterTable.setChecked(mApp.getBoolean("setting_check_goods_register_table", false));
    }

    /**
     * Passes showImage true as an extra and starts the display settings screen for a result.
     */
    @Click(R.id.rl_goods_show_setting)
    void onClickGoodsShow() {
        // Request code 18 must match the @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING) below.
        GoodsShowSettingsActivity_.intent(this)
                .showImage(true)
                .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
    }

    @CheckedChange(R.id.cb_register_pack)
    public void onStatusChange(boolean checked) {
        // Saved on every toggle, with no confirm step, under the key that initView reads.
        mApp.putConfig("setting_check_goods_register_package", checked);
    }

    @CheckedChange(R.id.cb_register_table)
    public void onRegisterTable(boolean checked) {
        mApp.putConfig("setting_check_goods_register_table", checked);
    }

    /**
     * Has no result-code parameter, so it runs for whatever result the display settings screen
     * returns and then closes this screen too.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        finish();
    }
}
