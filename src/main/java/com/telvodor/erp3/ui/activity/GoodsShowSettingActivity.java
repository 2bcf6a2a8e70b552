/*
 * Lets the user choose which goods fields are displayed, plus several screen preferences, loading
 * them from the app config and saving them on confirm. The goods fields are packed into the
 * "goods_info" bitmask with one bit per checkbox, while the other options are stored as separate
 * booleans and a "pickHabit" string. The extras only decide which optional sections are shown;
 * onSave writes every preference regardless.
 */
package com.telvodor.erp3.ui.activity;

import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_goods_show_setting)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class GoodsShowSettingActivity extends BaseActivity {
    @ViewById(R.id.chk_goods_name)
    CheckBox chkGoodsName;
    @ViewById(R.id.chk_short_name)
    CheckBox chkShortName;
    @ViewById(R.id.chk_goods_no)
    CheckBox chkGoodsNo;
    @ViewById(R.id.chk_spec_no)
    CheckBox chkSpecNo;
    @ViewById(R.id.chk_spec_name)
    CheckBox chkSpecName;
    @ViewById(R.id.chk_spec_code)
    CheckBox chkSpecCode;
    @ViewById(R.id.chk_barcode)
    CheckBox chkBarcode;
    @ViewById(R.id.bt_next)
    CheckBox chkNextGood;
    @ViewById(R.id.chk_batch)
    CheckBox chkBatch;
    @ViewById(R.id.chk_exipre)
    CheckBox chkExipre;
    @ViewById(R.id.line_batch_exipre)
    LinearLayout lineBatchExipre;
    /**
     * These flags only reveal sections; their checkboxes are saved in onSave even while hidden.
     */
    @Extra("showBatchExipre")
    boolean showBatchExipre;
    @Extra("showNextButton")
    boolean showNextButton;
    @Extra("showPickSetting")
    boolean showPickSetting;
    @Extra("showImage")
    boolean showImage;
    @Extra("showPositionAndGoodsInfo")
    boolean showPositionAndGoodsInfo;
    @ViewById(R.id.show_image)
    CheckBox chkShowImage;
    @ViewById(R.id.pick_setting)
    LinearLayout pickSetting;
    @ViewById(R.id.pick_left)
    RadioButton pickLift;
    @ViewById(R.id.pick_right)
    RadioButton pickRight;
    @ViewById(R.id.show_position)
    CheckBox chkShowPosition;
    @ViewById(R.id.show_goods_info)
    CheckBox chkShowGoodsInfo;
    @ViewById(R.id.line_position_goodsinfo)
    LinearLayout showPositionGoods;
    @App
    Erp3Application app;


    @AfterViews
    void onInitUI() {
        initToolbar();
        setTitle("货品显示设置");

        // Bits map 1 name, 2 short name, 4 goods no, 8 spec no, 0x10 spec name, 0x20 spec code,
        // 0x40 barcode; the default 1 selects only the name. Example: 0x45 = 1 + 4 + 0x40 checks
        // name, goods no and barcode. Boxes are only checked, never cleared, so the layout's state
        // is kept for cleared bits.
        int flag = app.getInt("goods_info", 1);
        if ((flag & 1) != 0)
            chkGoodsName.setChecked(true);
        if ((flag & 2) != 0)
            chkShortName.setChecked(true);
        if ((flag & 4) != 0)
            chkGoodsNo.setChecked(true);
        if ((flag & 8) != 0)
            chkSpecNo.setChecked(true);
        if ((flag & 0x10) != 0)
            chkSpecName.setChecked(true);
        if ((flag & 0x20) != 0)
            chkSpecCode.setChecked(true);
        if ((flag & 0x40) != 0)
            chkBarcode.setChecked(true);
        if (showBatchExipre) {
            lineBatchExipre.setVisibility(View.VISIBLE);
        }
        if (showNextButton) {
            chkNextGood.setVisibility(View.VISIBLE);
        }
        if (showPickSetting) {
            pickSetting.setVisibility(View.VISIBLE);
        }
        if (showImage) {
            chkShowImage.setVisibility(View.VISIBLE);
        }
        if (showPositionAndGoodsInfo) {
            showPositionGoods.setVisibility(View.VISIBLE);
        }
        chkBatch.setChecked(app.getBoolean("batchKey", false));
        chkExipre.setChecked(app.getBoolean("exipreKey", false));
        chkNextGood.setChecked(app.getBoolean("nextGoodsBtn", true));
        chkShowPosition.setChecked(app.getBoolean("showPosition", true));
        chkShowGoodsInfo.setChecked(app.getBoolean("showGoodsInfo", true));
        // Any stored value other than "left", including "right", selects the right-hand option.
        if ("left".equals(app.getStringCached("pickHabit", "left"))) {
            pickLift.setChecked(true);
        } else {
            pickRight.setChecked(true);
        }
        chkShowImage.setChecked(app.getBoolean("showImage", true));
    }

    @Click(R.id.tv_confirm)
    void onSave() {
        int flag = 0;
        if (chkGoodsName.isChecked())
            flag += 1;
        if (chkShortName.isChecked())
            flag += 2;
        if (chkGoodsNo.isChecked())
            flag += 4;
        if (chkSpecNo.isChecked())
            flag += 8;
        if (chkSpecName.isChecked())
            flag += 0x10;
        if (chkSpecCode.isChecked())
            flag += 0x20;
        if (chkBarcode.isChecked())
            flag += 0x40;
        // These preferences are written before the empty-mask check, so they persist even when the
        // save is rejected and the screen stays open.
        app.putConfig("batchKey", chkBatch.isChecked());
        app.putConfig("exipreKey", chkExipre.isChecked());
        app.putConfig("nextGoodsBtn", chkNextGood.isChecked());
        app.putConfig("showImage", chkShowImage.isChecked());
        app.putConfig("showPosition", chkShowPosition.isChecked());
        app.putConfig("showGoodsInfo", chkShowGoodsInfo.isChecked());
        if (pickLift.isChecked()) {
            app.putConfig("pickHabit", "left");
        } else {
            app.putConfig("pickHabit", "right");
        }

        // An empty selection is refused with a toast and speech; goods_info is left unchanged and
        // the activity stays open.
        if (flag == 0) {
            Toast.makeText(GoodsShowSettingActivity.this, "请至少选择一个", Toast.LENGTH_SHORT).show();
            app.speak("请至少选择一个");
            return;
        }
        app.putConfig("goods_info", flag);
        finish();
    }

}
