/*
 * Lets the user choose which goods fields and extra details are shown, loading each choice from
 * the application's config store when the views are bound and writing the choices back on save.
 * onInitUI reads an integer bit mask for seven goods fields, booleans for the optional details and
 * a pick-side string. When a property map is passed, it also reads a second bit mask for up to
 * eight custom properties. The Intent extras decide which optional sections become visible. The
 * row click handlers flip a checkbox and recolour its row, green when checked and white otherwise,
 * and onSave rebuilds both masks from the checkboxes, stores everything and closes the screen only
 * when at least one goods field is selected.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.GoodsPropertyMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_layout_goods_show_setting)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class GoodsShowSettingsActivity extends BaseActivity {
    /**
     * Application object used here as the key-value config store. It is read with getInt,
     * getBoolean and getStringCached in onInitUI and written with putConfig in onSave and
     * savePropertyMask.
     */
    @App
    Erp3Application app;

    /**
     * One checkbox per bit of the goods_info mask, in bit order 1, 2, 4, 8, 0x10, 0x20, 0x40.
     * onInitUI and onSave must keep the same checkbox-to-bit pairing, or saved choices will
     * reappear on the wrong field.
     */
    @ViewById(R.id.chk_goods_name)          CheckBox chkGoodsName;
    @ViewById(R.id.chk_short_name)          CheckBox chkShortName;
    @ViewById(R.id.chk_goods_no)            CheckBox chkGoodsNo;
    @ViewById(R.id.chk_spec_no)             CheckBox chkSpecNo;
    @ViewById(R.id.chk_spec_name)           CheckBox chkSpecName;
    @ViewById(R.id.chk_spec_code)           CheckBox chkSpecCode;
    @ViewById(R.id.chk_barcode)             CheckBox chkBarcode;

    /**
     * Tappable rows around the checkboxes above. onClick flips the matching checkbox, and each
     * row's background mirrors its checkbox: green when checked, white when not.
     */
    @ViewById(R.id.rl_goods_name)           RelativeLayout rlGoodsName;
    @ViewById(R.id.rl_short_name)           RelativeLayout rlShortName;
    @ViewById(R.id.rl_goods_no)             RelativeLayout rlGoodsNo;
    @ViewById(R.id.rl_spec_no)              RelativeLayout rlSpecNo;
    @ViewById(R.id.rl_spec_name)            RelativeLayout rlSpecName;
    @ViewById(R.id.rl_spec_code)            RelativeLayout rlSpecCode;
    @ViewById(R.id.rl_barcode)              RelativeLayout rlBarcode;

    /**
     * Batch and expiry toggles, stored as booleans under batch_key and expire_key; their section
     * is shown only when the showBatchExipre extra is true.
     */
    @ViewById(R.id.chk_batch)               CheckBox chkBatch;
    @ViewById(R.id.chk_exipre)              CheckBox chkExipre;
    @ViewById(R.id.rl_batch)                RelativeLayout rlBatch;
    @ViewById(R.id.rl_exipre)               RelativeLayout rlExipre;
    /**
     * Image toggle stored under show_image. The checkbox itself is made visible by the showImage
     * extra, while its row is handled in onClick.
     */
    @ViewById(R.id.show_image)              CheckBox      chkShowImage;
    @ViewById(R.id.rl_show_image)           RelativeLayout rlShowImage;
    /**
     * Stock quantity toggle stored under show_stock_num. Its row is shown by the showStockNum
     * extra and handled by onClickOtherSettings.
     */
    @ViewById(R.id.chk_stock_num)              CheckBox      mChkStockNum;
    @ViewById(R.id.rl_stock_num)           RelativeLayout rlStockNum;
    /**
     * Pick side choice: pickLift checked saves "left", and anything else saves "right". The
     * container is shown only by the showPickSetting extra.
     */
    @ViewById(R.id.pick_setting)            LinearLayout pickSetting;
    @ViewById(R.id.pick_left)               RadioButton  pickLift;
    @ViewById(R.id.pick_right)              RadioButton  pickRight;

    /**
     * Although the id names a button, this is a CheckBox holding the show_next_goods_btn flag. It
     * is made visible only when showNextButton is true and has no row click handler in this class.
     */
    @ViewById(R.id.btn_next)
    CheckBox chkNextGood;

    /**
     * Container for the position and goods info toggles, stored under showPosition and
     * showGoodsInfo; both default to true when read.
     */
    @ViewById(R.id.line_position_goodsinfo)  LinearLayout showPositionGoods;
    @ViewById(R.id.show_position)           CheckBox chkShowPosition;
    @ViewById(R.id.show_goods_info)         CheckBox chkShowGoodsInfo;

    /**
     * Flags from the starting Intent that only ever turn sections visible. Nothing in this class
     * hides these sections, so a section whose flag is false keeps the visibility the layout gives
     * it.
     */
    @Extra("showBatchExipre")
    boolean showBatchExipre;
    @Extra("showExpireOnly")
    boolean showExpireOnly;
    @Extra("showNextButton")
    boolean showNextButton;
    @Extra("showPickSetting")
    boolean showPickSetting;
    @Extra("showImage")
    boolean showImage;
    @Extra("showPositionAndGoodsInfo")
    boolean showPositionAndGoodsInfo;
    @Extra("showSupplier")
    boolean showSupplier;
    @Extra("showStockNum")
    boolean showStockNum;
    /**
     * Custom property names. When null, the property section is left as the layout has it and
     * onSave skips savePropertyMask, so the stored property mask is kept as it was.
     */
    @Extra("propertyMap")
    GoodsPropertyMap propertyMap;
    @Extra("showRemark")
    boolean showRemark;

    /**
     * Supplier toggle, stored under showSupplier and shown by the extra of the same name.
     */
    @ViewById(R.id.cb_show_supplier)
    CheckBox cbShowSupplier;
    @ViewById(R.id.rl_show_supplier)
    RelativeLayout rlShowSupplier;

    /**
     * Property section and its eight rows, one per property slot. showGoodsPropertySetting makes a
     * row visible only when that slot has a non-empty name.
     */
    @ViewById(R.id.ll_show_property)
    LinearLayout llShowProperty;
    @ViewById(R.id.rl_show_prop1)
    RelativeLayout rlShowProp1;
    @ViewById(R.id.rl_show_prop2)
    RelativeLayout rlShowProp2;
    @ViewById(R.id.rl_show_prop3)
    RelativeLayout rlShowProp3;
    @ViewById(R.id.rl_show_prop4)
    RelativeLayout rlShowProp4;
    @ViewById(R.id.rl_show_prop5)
    RelativeLayout rlShowProp5;
    @ViewById(R.id.rl_show_prop6)
    RelativeLayout rlShowProp6;
    @ViewById(R.id.rl_show_prop7)
    RelativeLayout rlShowProp7;
    @ViewById(R.id.rl_show_prop8)
    RelativeLayout rlShowProp8;

    /**
     * Remark toggle stored under switch_show_remark and shown by the showRemark extra.
     */
    @ViewById(R.id.cb_show_remark)
    CheckBox mCbShowRemark;
    @ViewById(R.id.rl_show_remark)
    RelativeLayout rlShowRemark;

    /**
     * Labels that receive the property names from propertyMap; slot n goes to tvShowPropn.
     */
    @ViewById(R.id.tv_show_prop1)
    TextView tvShowProp1;
    @ViewById(R.id.tv_show_prop2)
    TextView tvShowProp2;
    @ViewById(R.id.tv_show_prop3)
    TextView tvShowProp3;
    @ViewById(R.id.tv_show_prop4)
    TextView tvShowProp4;
    @ViewById(R.id.tv_show_prop5)
    TextView tvShowProp5;
    @ViewById(R.id.tv_show_prop6)
    TextView tvShowProp6;
    @ViewById(R.id.tv_show_prop7)
    TextView tvShowProp7;
    @ViewById(R.id.tv_show_prop8)
    TextView tvShowProp8;

    /**
     * Property checkboxes mapped to the bits of switch_show_custom_property, from slot 1 at bit 1
     * up to slot 8 at bit 0x80.
     */
    @ViewById(R.id.cb_show_prop1)
    CheckBox mCbShowProp1;
    @ViewById(R.id.cb_show_prop2)
    CheckBox mCbShowProp2;
    @ViewById(R.id.cb_show_prop3)
    CheckBox mCbShowProp3;
    @ViewById(R.id.cb_show_prop4)
    CheckBox mCbShowProp4;
    @ViewById(R.id.cb_show_prop5)
    CheckBox mCbShowProp5;
    @ViewById(R.id.cb_show_prop6)
    CheckBox mCbShowProp6;
    @ViewById(R.id.cb_show_prop7)
    CheckBox mCbShowProp7;
    @ViewById(R.id.cb_show_prop8)
    CheckBox mCbShowProp8;


    /**
     * Wrapper for the batch and expiry rows, made visible in onInitUI when showBatchExipre is set.
     */
    @ViewById(R.id.line_batch_exipre)
    LinearLayout lineBatchExipre;

    @AfterViews
    void onInitUI() {
        initToolbar();
        setTitle("货品显示设置");

        // goods_info is a bit mask: 1 name, 2 short name, 4 goods no, 8 spec no, 0x10 spec name, 0x20 spec code, 0x40 barcode
        int mask = app.getInt("goods_info", 1) ;
        // With the default mask of 1, only the goods name is checked. A stored 0x45 checks name
        // (1), goods no (4) and barcode (0x40).
        if ((mask & 1) != 0) {
            chkGoodsName.setChecked(true);
        } else {
            chkGoodsName.setChecked(false);
        }

        if ((mask & 2) != 0) {
            chkShortName.setChecked(true);
        } else {
            chkShortName.setChecked(false);
        }

        if ((mask & 4) != 0) {
            chkGoodsNo.setChecked(true);
        } else {
            chkGoodsNo.setChecked(false);
        }

        if ((mask & 8) != 0) {
            chkSpecNo.setChecked(true);
        } else {
            chkSpecNo.setChecked(false);
        }

        if ((mask & 0x10) != 0) {
            chkSpecName.setChecked(true);
        } else {
            chkSpecName.setChecked(false);
        }

        if ((mask & 0x20) != 0) {
            chkSpecCode.setChecked(true);
        } else {
            chkSpecCode.setChecked(false);
        }

        if ((mask & 0x40) != 0) {
            chkBarcode.setChecked(true);
        } else {
            chkBarcode.setChecked(false);
        }

        // Row colours are read back from the checkboxes, so these calls must come after the
        // setChecked calls above. Moved earlier, they would paint the layout's initial checked
        // state instead of the stored one.
        rlGoodsName.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                chkGoodsName.isChecked() ? R.color.bg_setting_green : R.color.white));
        rlShortName.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                chkShortName.isChecked() ? R.color.bg_setting_green : R.color.white));
        rlGoodsNo.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                chkGoodsNo.isChecked() ? R.color.bg_setting_green : R.color.white));
        rlSpecNo.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                chkSpecNo.isChecked() ? R.color.bg_setting_green : R.color.white));
        rlSpecName.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                chkSpecName.isChecked() ? R.color.bg_setting_green : R.color.white));
        rlSpecCode.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                chkSpecCode.isChecked() ? R.color.bg_setting_green : R.color.white));
        rlBarcode.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                chkBarcode.isChecked() ? R.color.bg_setting_green : R.color.white));


        // showExpireOnly is read only inside this branch, so it has no effect unless
        // showBatchExipre is also true. When both are set, the batch row is hidden and the expiry
        // row is forced visible.
        if (showBatchExipre) {
            lineBatchExipre.setVisibility(View.VISIBLE);
            if (showExpireOnly) {
                rlBatch.setVisibility(View.GONE);
                rlExipre.setVisibility(View.VISIBLE);
            }
        }

        if (showNextButton) {
            chkNextGood.setVisibility(View.VISIBLE);
        }

        if (showPickSetting) {
            pickSetting.setVisibility(View.VISIBLE);
        }

        // This reveals the image checkbox itself, not its row; rlShowImage keeps whatever
        // visibility the layout gives it.
        if (showImage) {
            chkShowImage.setVisibility(View.VISIBLE);
        }
        if (showPositionAndGoodsInfo) {
            showPositionGoods.setVisibility(View.VISIBLE);
        }

        if (showSupplier) {
            rlShowSupplier.setVisibility(View.VISIBLE);
        }
        if (showStockNum){
            rlStockNum.setVisibility(View.VISIBLE);
        }

        if (showRemark) {
            rlShowRemark.setVisibility(View.VISIBLE);
        }

        // Defaults on first read differ by key: batch, expiry, supplier, remark and stock quantity
        // start unchecked, while the next-goods flag, position, goods info and image start
        // checked.
        chkBatch.setChecked(app.getBoolean("batch_key", false));
        rlBatch.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                chkBatch.isChecked() ? R.color.bg_setting_green : R.color.white));

        chkExipre.setChecked(app.getBoolean("expire_key", false));
        rlExipre.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                chkExipre.isChecked() ? R.color.bg_setting_green : R.color.white));

        // No row colour is applied for these three, since this class has no row field for them.
        chkNextGood.setChecked(app.getBoolean("show_next_goods_btn", true));

        chkShowPosition.setChecked(app.getBoolean("showPosition", true));

        chkShowGoodsInfo.setChecked(app.getBoolean("showGoodsInfo", true));
        cbShowSupplier.setChecked(app.getBoolean("showSupplier", false));
        rlShowSupplier.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                cbShowSupplier.isChecked() ? R.color.bg_setting_green : R.color.white));
        mCbShowRemark.setChecked(app.getBoolean("switch_show_remark", false));
        rlShowRemark.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                mCbShowRemark.isChecked() ? R.color.bg_setting_green : R.color.white));
        mChkStockNum.setChecked(app.getBoolean("show_stock_num",false));
        rlStockNum.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                mChkStockNum.isChecked() ? R.color.bg_setting_green : R.color.white));

        // Any stored value other than "left", including an unexpected string, checks the right
        // option, so exactly one radio button is set here.
        if ("left".equals(app.getStringCached("pick_habit", "left"))) {
            pickLift.setChecked(true);
        } else {
            pickRight.setChecked(true);
        }

        // show_image defaults to true, so on first use the image row is painted green.
        chkShowImage.setChecked(app.getBoolean("show_image", true));

        rlShowImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                chkShowImage.isChecked() ? R.color.bg_setting_green : R.color.white));

        // The custom property mask defaults to 0, so on first use every named property starts
        // unchecked.
        if(propertyMap != null) {
            llShowProperty.setVisibility(View.VISIBLE);
            showGoodsPropertySetting(app.getInt("switch_show_custom_property", 0));
        }

    }

    /**
     * Builds the goods_info mask from the seven field checkboxes, then stores all other settings,
     * and only afterwards checks that the mask is not empty.
     */
    @Click(R.id.btn_save)
    void onSave() {
        // Example: with name and barcode checked, the mask is 1 | 0x40 = 0x41, which onInitUI
        // later splits back into those same two checkboxes.
        int mask = 0x000;
        if (chkGoodsName.isChecked()) {
            mask |= 1;
        }
        if (chkShortName.isChecked()) {
            mask |= 2;
        }
        if (chkGoodsNo.isChecked()) {
            mask |= 4;
        }
        if (chkSpecNo.isChecked()) {
            mask |= 8;
        }
        if (chkSpecName.isChecked()) {
            mask |= 0x10;
        }
        if (chkSpecCode.isChecked()) {
            mask |= 0x20;
        }
        if (chkBarcode.isChecked()) {
            mask |= 0x40;
        }


        // Values for sections the extras kept off-screen are still written. They were restored
        // from config in onInitUI, so unless toggled they are written back as they were read.
        app.putConfig("batch_key", chkBatch.isChecked());
        app.putConfig("expire_key", chkExipre.isChecked());
        app.putConfig("show_next_goods_btn", chkNextGood.isChecked());
        app.putConfig("show_image", chkShowImage.isChecked());

        app.putConfig("showPosition", chkShowPosition.isChecked());
        app.putConfig("showGoodsInfo", chkShowGoodsInfo.isChecked());
        app.putConfig("showSupplier", cbShowSupplier.isChecked());
        app.putConfig("show_stock_num",mChkStockNum.isChecked());

        // Only two values are ever written here, so a stored value other than "left" becomes
        // "right" after one save.
        if (pickLift.isChecked()) {
            app.putConfig("pick_habit", "left");
        } else {
            app.putConfig("pick_habit", "right");
        }

        // Skipped when no property map was passed, which keeps the stored property mask. Otherwise
        // the mask is rebuilt from all eight checkboxes, including rows left hidden because their
        // names are empty.
        if(propertyMap != null) {
            savePropertyMask();
        }
        //备注
        app.putConfig("switch_show_remark",mCbShowRemark.isChecked());

        // An empty goods mask keeps the screen open and does not store goods_info. Every setting
        // written above is already stored at this point, so only the field choice is rejected.
        if (mask == 0) {
            showAndSpeak("请至少选择一个");
            return;
        } else {
            // finish runs only with a non-zero mask, so this method never saves goods_info as 0.
            app.putConfig("goods_info", mask);
            finish();
        }
    }

    /**
     * Fills the property rows from propertyMap and the given mask. The caller must already have
     * checked that propertyMap is non-null, because every branch reads from it.
     */
    public void showGoodsPropertySetting(int mask) {
        // A slot with a null or empty name is skipped entirely. Its row is not made visible and
        // its checkbox is not set from the mask, so savePropertyMask stores whatever state that
        // checkbox already holds for its bit.
        if(!TextUtils.isEmpty(propertyMap.getProp1())) {
            rlShowProp1.setVisibility(View.VISIBLE);
            tvShowProp1.setText(propertyMap.getProp1());
            // Example: mask 5 (1 | 4) checks slots 1 and 3, provided both have names.
            mCbShowProp1.setChecked((mask & 1) != 0);
            rlShowProp1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                    mCbShowProp1.isChecked() ? R.color.bg_setting_green : R.color.white));
        }

        if(!TextUtils.isEmpty(propertyMap.getProp2())) {
            rlShowProp2.setVisibility(View.VISIBLE);
            tvShowProp2.setText(propertyMap.getProp2());
            mCbShowProp2.setChecked((mask & 2) != 0);
            rlShowProp2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                    mCbShowProp2.isChecked() ? R.color.bg_setting_green : R.color.white));
        }

        if(!TextUtils.isEmpty(propertyMap.getProp3())) {
            rlShowProp3.setVisibility(View.VISIBLE);
            tvShowProp3.setText(propertyMap.getProp3());
            mCbShowProp3.setChecked((mask & 4) != 0);
            rlShowProp3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                    mCbShowProp3.isChecked() ? R.color.bg_setting_green : R.color.white));
        }

        if(!TextUtils.isEmpty(propertyMap.getProp4())) {
            rlShowProp4.setVisibility(View.VISIBLE);
            tvShowProp4.setText(propertyMap.getProp4());
            mCbShowProp4.setChecked((mask & 8) != 0);
            rlShowProp4.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                    mCbShowProp4.isChecked() ? R.color.bg_setting_green : R.color.white));
        }

        if(!TextUtils.isEmpty(propertyMap.getProp5())) {
            rlShowProp5.setVisibility(View.VISIBLE);
            tvShowProp5.setText(propertyMap.getProp5());
            mCbShowProp5.setChecked((mask & 0x10) != 0);
            rlShowProp5.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                    mCbShowProp5.isChecked() ? R.color.bg_setting_green : R.color.white));
        }

        if(!TextUtils.isEmpty(propertyMap.getProp6())) {
            rlShowProp6.setVisibility(View.VISIBLE);
            tvShowProp6.setText(propertyMap.getProp6());
            mCbShowProp6.setChecked((mask & 0x20) != 0);
            rlShowProp6.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                    mCbShowProp6.isChecked() ? R.color.bg_setting_green : R.color.white));
        }

        if(!TextUtils.isEmpty(propertyMap.getProp7())) {
            rlShowProp7.setVisibility(View.VISIBLE);
            tvShowProp7.setText(propertyMap.getProp7());
            mCbShowProp7.setChecked((mask & 0x40) != 0);
            rlShowProp7.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                    mCbShowProp7.isChecked() ? R.color.bg_setting_green : R.color.white));
        }

        if(!TextUtils.isEmpty(propertyMap.getProp8())) {
            rlShowProp8.setVisibility(View.VISIBLE);
            tvShowProp8.setText(propertyMap.getProp8());
            // Bit 0x80 is the highest one read, so any higher bits in the stored mask have no
            // effect on this screen.
            mCbShowProp8.setChecked((mask & 0x80) != 0);
            rlShowProp8.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                    mCbShowProp8.isChecked() ? R.color.bg_setting_green : R.color.white));
        }

    }

    /**
     * Inverse of showGoodsPropertySetting: slot n contributes bit 1 << (n - 1), so slots 2 and 8
     * checked give 2 | 0x80 = 0x82.
     */
    public void savePropertyMask() {
        int mask = 0;
        if(mCbShowProp1.isChecked()) {
            mask |= 1;
        }
        if(mCbShowProp2.isChecked()) {
            mask |= 2;
        }
        if(mCbShowProp3.isChecked()) {
            mask |= 4;
        }
        if(mCbShowProp4.isChecked()) {
            mask |= 8;
        }
        if(mCbShowProp5.isChecked()) {
            mask |= 0x10;
        }
        if(mCbShowProp6.isChecked()) {
            mask |= 0x20;
        }
        if(mCbShowProp7.isChecked()) {
            mask |= 0x40;
        }
        if(mCbShowProp8.isChecked()) {
            mask |= 0x80;
        }
        // A zero mask is stored as is. Unlike goods_info, properties have no at-least-one check.
        app.putConfig("switch_show_custom_property", mask);
    }



    /**
     * Row taps for the goods fields and the image option. Each case flips its checkbox, reassigns
     * its button drawable and recolours its row. The colour is read after the flip, so it always
     * matches the new state.
     */
    @Click({R.id.rl_barcode, R.id.rl_goods_name, R.id.rl_spec_no, R.id.rl_spec_name, R.id.rl_spec_code, R.id.rl_short_name, R.id.rl_goods_no, R.id.rl_show_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_goods_name: {
                chkGoodsName.setChecked(!chkGoodsName.isChecked());
                // The button drawable is reassigned on every toggle, not only at startup.
                chkGoodsName.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlGoodsName.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        chkGoodsName.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            }
            case R.id.rl_short_name: {
                chkShortName.setChecked(!chkShortName.isChecked());
                chkShortName.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlShortName.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        chkShortName.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            }
            case R.id.rl_goods_no: {
                chkGoodsNo.setChecked(!chkGoodsNo.isChecked());
                chkGoodsNo.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlGoodsNo.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        chkGoodsNo.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            }
            case R.id.rl_spec_no: {
                chkSpecNo.setChecked(!chkSpecNo.isChecked());
                chkSpecNo.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlSpecNo.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        chkSpecNo.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            }
            case R.id.rl_spec_name: {
                chkSpecName.setChecked(!chkSpecName.isChecked());
                chkSpecName.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlSpecName.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        chkSpecName.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            }
            case R.id.rl_spec_code: {
                chkSpecCode.setChecked(!chkSpecCode.isChecked());
                chkSpecCode.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlSpecCode.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        chkSpecCode.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            }
            case R.id.rl_barcode: {
                chkBarcode.setChecked(!chkBarcode.isChecked());
                chkBarcode.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlBarcode.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        chkBarcode.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            }
            case R.id.rl_show_image: {
                chkShowImage.setChecked(!chkShowImage.isChecked());
                chkShowImage.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlShowImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        chkShowImage.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            }
        }

    }

    /**
     * Same flip, drawable and recolour pattern for the batch, expiry, supplier and remark rows.
     */
    @Click({R.id.rl_batch, R.id.rl_exipre, R.id.rl_show_supplier,R.id.rl_show_remark})
    public void onClickBatchExpireOrSupplier(View view) {
        switch (view.getId()) {
            case R.id.rl_batch: {
                chkBatch.setChecked(!chkBatch.isChecked());
                chkBatch.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlBatch.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        chkBatch.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            }
            // The break for this case sits after the closing brace but still belongs to the case,
            // so execution does not continue into the supplier case.
            case R.id.rl_exipre: {
                chkExipre.setChecked(!chkExipre.isChecked());
                chkExipre.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlExipre.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        chkExipre.isChecked() ? R.color.bg_setting_green : R.color.white));
            }
            break;
            case R.id.rl_show_supplier:
                cbShowSupplier.setChecked(!cbShowSupplier.isChecked());
                cbShowSupplier.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlShowSupplier.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        cbShowSupplier.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            // This case has no break and continues into default, which only breaks, so the outcome
            // is the same as in the other cases.
            case R.id.rl_show_remark:
                mCbShowRemark.setChecked(!mCbShowRemark.isChecked());
                mCbShowRemark.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlShowRemark.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        mCbShowRemark.isChecked() ? R.color.bg_setting_green : R.color.white));
            default:
                break;
        }
    }

    /**
     * Property row taps. Each slot flips only its own checkbox; the stored mask is rebuilt later
     * by savePropertyMask when the user saves.
     */
    @Click({R.id.rl_show_prop1, R.id.rl_show_prop2, R.id.rl_show_prop3, R.id.rl_show_prop4,
            R.id.rl_show_prop5, R.id.rl_show_prop6, R.id.rl_show_prop7, R.id.rl_show_prop8})
    public void onGoodsProperty(View v) {
        switch (v.getId()) {
            case R.id.rl_show_prop1 :
                mCbShowProp1.setChecked(!mCbShowProp1.isChecked());
                mCbShowProp1.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlShowProp1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        mCbShowProp1.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            case R.id.rl_show_prop2 :
                mCbShowProp2.setChecked(!mCbShowProp2.isChecked());
                mCbShowProp2.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlShowProp2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        mCbShowProp2.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            case R.id.rl_show_prop3 :
                mCbShowProp3.setChecked(!mCbShowProp3.isChecked());
                mCbShowProp3.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlShowProp3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        mCbShowProp3.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            case R.id.rl_show_prop4 :
                mCbShowProp4.setChecked(!mCbShowProp4.isChecked());
                mCbShowProp4.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlShowProp4.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        mCbShowProp4.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            case R.id.rl_show_prop5 :
                mCbShowProp5.setChecked(!mCbShowProp5.isChecked());
                mCbShowProp5.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlShowProp5.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        mCbShowProp5.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            case R.id.rl_show_prop6 :
                mCbShowProp6.setChecked(!mCbShowProp6.isChecked());
                mCbShowProp6.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlShowProp6.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        mCbShowProp6.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            case R.id.rl_show_prop7 :
                mCbShowProp7.setChecked(!mCbShowProp7.isChecked());
                mCbShowProp7.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlShowProp7.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        mCbShowProp7.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            case R.id.rl_show_prop8 :
                mCbShowProp8.setChecked(!mCbShowProp8.isChecked());
                mCbShowProp8.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlShowProp8.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        mCbShowProp8.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
            default:
                break;
        }


    }

    /**
     * Single-case switch for the stock quantity row. Any id added to the annotation also needs its
     * own case here, or tapping it would do nothing.
     */
    @Click({R.id.rl_stock_num})
    public void onClickOtherSettings(View view){
        switch (view.getId()){
            case R.id.rl_stock_num:
                mChkStockNum.setChecked(!mChkStockNum.isChecked());
                mChkStockNum.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.bg_goods_show_setting_check));
                rlStockNum.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        mChkStockNum.isChecked() ? R.color.bg_setting_green : R.color.white));
                break;
        }
    }
}
