/*
 * Settings screen for goods checking. Boolean intent extras decide which option rows are visible.
 * Each checkbox is restored from app config and written back on every change. The fix-pack and
 * register-pack-after-check options exclude each other, and both depend on register-package. A
 * scale spinner is filled from the server's scale list and preselects the saved scale; when a
 * scale is selected, its fetched detail is stored as JSON under "bluetooth_scale". Opening the
 * goods display settings and returning from them closes this screen too.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.base.ScalesDetail;
import com.telvodor.erp3.api.dto_pure.base.ScalesInfo;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@SuppressLint("NonConstantResourceId")
@EActivity(R.layout.check_goods_setting_activity)
public class CheckGoodsSettingActivity extends BaseActivity {

    @App
    Erp3Application app;

    /**
     * Extras without an initializer default to false, so their rows stay hidden unless the caller
     * asks for them.
     */
    @Extra("show_suit_image")
    boolean showSuitImage;

    @Extra("show_registe_pack_afger_check")
    boolean showRegisterPackAfterCheck;

    @Extra("show_recommend_pack")
    boolean showRecommendPack;

    @Extra("show_fix_pack")
    boolean showFixPack;

    @Extra("show_start_end_scan_config")
    boolean showStartEndScanConfig;//监听开始终止扫描的包裹配置

    @Extra("show_register_pack_table")
    boolean showRegisterPackTable;

    @Extra("show_register_weight")
    boolean showRegisterWeight; //注册重量

    @Extra("show_scan_once")
    boolean showScanOnce; // 一次扫描

    @ViewById(R.id.check_goods_fix_pack_check)
    CheckBox fixPackCheck;

    @ViewById(R.id.check_goods_recommend_pack_check)
    CheckBox recommendPackCheck;

    @ViewById(R.id.check_goods_register_pack_after_check_check)
    CheckBox registerPackAfterCheckBox;

    @ViewById(R.id.check_good_start_end_scan_logistics_check)
    CheckBox startEndScanCheck;

    @ViewById(R.id.register_table_cb)
    CheckBox registerTableCheck;

    @ViewById(R.id.check_goods_remark_check)
    CheckBox remarkCheck;

    @ViewById(R.id.check_goods_buyer_message_check)
    CheckBox buyerMessageCheck;

    @ViewById(R.id.check_goods_register_weight_check)
    CheckBox registerWeightCheck;

    @ViewById(R.id.check_goods_scan_once_flag_check)
    CheckBox scanOnceFlagCheck;

    @ViewById(R.id.suit_image_check)
    CheckBox suitImageCheck;

    @ViewById(R.id.goods_sort_check)
    CheckBox goodsSortCheck;
    /**
     * 包装员封装
     */
    @ViewById(R.id.check_goods_register_packer_check)
    CheckBox registerPackerCheck;
    @ViewById(R.id.check_goods_register_operator_check)
    CheckBox registerOperatorCheck;

    /**
     * These extras keep their field defaults when the launching intent omits the key. By default
     * the goods setting, electronic scale, remark, buyer message and register-package rows show,
     * and the others stay hidden.
     */
    @Extra("show_goods_setting")
    boolean showGoodsSetting = true;
    @Extra("show_register_packer")
    boolean showRegisterPacker = false;
    @Extra("show_register_operator")
    boolean showRegisterOperator = false;
    @Extra("show_batch_check")
    boolean showBatchCheck = false;
    @Extra("show_print_info")
    boolean showPrintInfo = false;

    @Extra("show_elescale_info")
    boolean showElescaleInfo = true;
    @Extra("show_cs_remark")
    boolean showCsRemark = true;
    @Extra("show_buyer_message")
    boolean showBuyerMessage = true;
    @Extra("show_register_package")
    boolean showRegisterPackage = true;
    @Extra("show_goods_sort")
    boolean showGoodsSort = false;

    @Click(R.id.check_goods_goods_setting_layout)
    void onGoodsSettingClick() {
        // Request code 18 must match the @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING) handler, which closes this screen
        // once the goods display settings return.
        GoodsShowSettingActivity_.intent(CheckGoodsSettingActivity.this)
                .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
    }

    @ViewById(R.id.check_goods_fix_pack_layout)
    RelativeLayout fixPackLayout;

    @ViewById(R.id.check_goods_recommend_pack_layout)
    RelativeLayout recommendPackLayout;

    @ViewById(R.id.check_good_start_end_logistics_layout)
    RelativeLayout startEndScanLayout;

    @ViewById(R.id.check_goods_register_pack_after_check_layout)
    RelativeLayout registerPackAfterCheckLayout;

    @ViewById(R.id.register_table_layout)
    RelativeLayout registerPackTableLayout;

    @ViewById(R.id.check_goods_register_weight_layout)
    RelativeLayout registerWeightLayout;

    @ViewById(R.id.check_goods_scan_once_layout)
    RelativeLayout scanOnceLayout;

    @ViewById(R.id.suit_image_layout)
    RelativeLayout suitImageLayout;
    @ViewById(R.id.check_goods_goods_setting_layout)
    RelativeLayout goodsSettingLayout;// 商品显示
    @ViewById(R.id.check_goods_register_operator_layout)
    RelativeLayout registerOperatorLayout;
    @ViewById(R.id.check_goods_register_packer_layout)
    RelativeLayout registerPackerLayout;
    @ViewById(R.id.check_goods_batch_check_layout)
    RelativeLayout batchCheckLayout;

    /**
     * Reads and writes the same "setting_check_scan_once" key as scanOnceFlagCheck, so both boxes
     * start from one stored value.
     */
    @ViewById(R.id.check_goods_scan_once_check_check)
    CheckBox scanOnceCheck;

    @ViewById(R.id.check_goods_print_info_layout)
    RelativeLayout printInfoLayout;

    @ViewById(R.id.check_goods_print_setting_layout)
    RelativeLayout printSettingLayout;

    @ViewById(R.id.check_goods_print_logistics_no_after_check_check)
    CheckBox printLogisticsNoCheck;

    @ViewById(R.id.check_goods_print_consign_no_after_check_check)
    CheckBox printConsignNoCheck;

    @ViewById(R.id.check_goods_register_package_layout)
    RelativeLayout registerPackageLayout;

    @ViewById(R.id.check_goods_electron_scales_layout)
    RelativeLayout elescaleLayout;//电子称

    @ViewById(R.id.check_goods_remark_layout)
    RelativeLayout csRemarkLayout;//客服备注

    @ViewById(R.id.check_goods_buyer_message_layout)
    RelativeLayout buyerMessageLayout;//买家留言

    @ViewById(R.id.check_goods_register_package_check)
    CheckBox registerPackageCheck;

    @ViewById(R.id.goods_sort_layout)
    RelativeLayout goodsSortLayout;//商品排序

    @ViewById(R.id.scale_spinner)
    Spinner scaleSpinner;
    /**
     * Assigned only when the server returns a list. Spinner positions index into it.
     */
    List<ScalesInfo> scalesList;

    /**
     * Runs once the views are bound, when the checked-change handlers are already attached. Every
     * setChecked below that changes a box fires that box's handler, which writes the same value
     * back to config.
     */
    @AfterViews
    void initViews() {
        initToolbar();
        setTitle(getStringRes(R.string.setting_check_goods));
        // Register-package is restored first. The fix-pack and register-after-check handlers
        // uncheck their box when register-package is unchecked, so restoring them before it would
        // drop a saved true value.
        registerPackageCheck.setChecked(app.getBoolean("setting_check_goods_register_package", false));
        suitImageCheck.setChecked(app.getBoolean("setting_check_goods_show_suit_image", false));
        fixPackLayout.setVisibility(showFixPack ? View.VISIBLE : View.GONE);
        recommendPackLayout.setVisibility(showRecommendPack ? View.VISIBLE : View.GONE);
        registerPackAfterCheckLayout.setVisibility(showRegisterPackAfterCheck ? View.VISIBLE : View.GONE);
        fixPackCheck.setChecked(app.getBoolean("setting_check_goods_fix_package", false));
        recommendPackCheck.setChecked(app.getBoolean("setting_check_goods_recommend_package", false));
        registerPackAfterCheckBox.setChecked(app.getBoolean("setting_check_goods_register_pack_after_check", false));
        startEndScanCheck.setChecked(app.getBoolean("setting_check_scan_start_end_logistics", false));
        // This row is only ever shown here, never hidden. When the extra is false, the row keeps
        // the visibility the layout gives it.
        if (showRegisterPackTable) {
            registerPackTableLayout.setVisibility(View.VISIBLE);
        }
        registerTableCheck.setChecked(app.getBoolean("setting_check_goods_register_table", false));
        remarkCheck.setChecked(app.getBoolean("setting_check_goods_remark", false));
        buyerMessageCheck.setChecked(app.getBoolean("setting_check_goods_buyer_message", false));

        registerWeightLayout.setVisibility(showRegisterWeight ? View.VISIBLE : View.GONE);
        suitImageLayout.setVisibility(showSuitImage ? View.VISIBLE : View.GONE);
        registerWeightCheck.setChecked(app.getBoolean("setting_check_goods_register_weight", false));
        scanOnceLayout.setVisibility(showScanOnce ? View.VISIBLE : View.GONE);
        scanOnceFlagCheck.setChecked(app.getBoolean("setting_check_scan_once", false));

        goodsSettingLayout.setVisibility(showGoodsSetting ? View.VISIBLE : View.GONE);
        startEndScanLayout.setVisibility(showStartEndScanConfig ? View.VISIBLE : View.GONE);
        registerPackerCheck.setChecked(app.getBoolean("setting_register_packer", false));
        registerPackerLayout.setVisibility(showRegisterPacker ? View.VISIBLE : View.GONE);
        registerOperatorLayout.setVisibility(showRegisterOperator ? View.VISIBLE : View.GONE);
        registerOperatorCheck.setChecked(app.getBoolean("setting_register_operator", false));
        batchCheckLayout.setVisibility(showBatchCheck ? View.VISIBLE : View.GONE);
        scanOnceCheck.setChecked(app.getBoolean("setting_check_scan_once", false));
        printInfoLayout.setVisibility(showPrintInfo ? View.VISIBLE : View.GONE);

        // The print-info extra controls both the print info row and the print setting row.
        printSettingLayout.setVisibility(showPrintInfo ? View.VISIBLE : View.GONE);
        printLogisticsNoCheck.setChecked(app.getBoolean("print_logistics_no_after_check", false));
        printConsignNoCheck.setChecked(app.getBoolean("print_consign_no_after_check", false));

        csRemarkLayout.setVisibility(showCsRemark ? View.VISIBLE : View.GONE);
        elescaleLayout.setVisibility(showElescaleInfo ? View.VISIBLE : View.GONE);
        buyerMessageLayout.setVisibility(showBuyerMessage ? View.VISIBLE : View.GONE);
        registerPackageLayout.setVisibility(showRegisterPackage ? View.VISIBLE : View.GONE);
        goodsSortLayout.setVisibility(showGoodsSort ? View.VISIBLE : View.GONE);
        goodsSortCheck.setChecked(app.getBoolean("setting_check_goods_goods_sort", false));
        // The asynchronous scale lookup starts last, after all checkboxes are restored.
        loadScaleSettings();

    }

    /**
     * Returning from the goods display settings, with any result code, closes this settings screen
     * too.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onActivityResultFinish() {
        finish();
    }

    /**
     * Example: with register-package on and register-after-check on, checking fix-pack unchecks
     * register-after-check, whose handler saves false, and then fix-pack saves true. With
     * register-package off, the box is unchecked again at once. That nested call saves false, and
     * this call then saves the box's final state, which is also false.
     */
    @CheckedChange(R.id.check_goods_fix_pack_check)
    public void onFixPackChanged(boolean checked) {
        if (checked) {
            registerPackAfterCheckBox.setChecked(false); //固定包裹开关打开 注册包裹取消
        }
        if (!registerPackageCheck.isChecked()){
            fixPackCheck.setChecked(false);
        }
        // Saves the box's current state rather than the argument, because the steps above may have
        // changed it.
        app.putConfig("setting_check_goods_fix_package", fixPackCheck.isChecked());
    }

    @CheckedChange(R.id.check_goods_recommend_pack_check)
    public void onRecommendPackChanged(boolean checked) {
        app.putConfig("setting_check_goods_recommend_package", checked);
    }

    @CheckedChange(R.id.check_good_start_end_scan_logistics_check)
    public void onStartEndScanChanged(boolean checked) {
        app.putConfig("setting_check_scan_start_end_logistics", checked);
    }

    /**
     * Same rules as onFixPackChanged with the two boxes swapped: checking this clears fix-pack,
     * and the box cannot stay checked while register-package is off.
     */
    @CheckedChange(R.id.check_goods_register_pack_after_check_check)
    public void onRegisterPackAfterCheckChanged(boolean checked) {
        if (checked) {
            fixPackCheck.setChecked(false);
        }
        if (!registerPackageCheck.isChecked()){
            registerPackAfterCheckBox.setChecked(false);
        }
        app.putConfig("setting_check_goods_register_pack_after_check", registerPackAfterCheckBox.isChecked());
    }

    @CheckedChange(R.id.register_table_cb)
    public void onRegisterTableChanged(boolean checked) {
        app.putConfig("setting_check_goods_register_table", checked);
    }

    @CheckedChange(R.id.check_goods_remark_check)
    public void onRemarkChanged(boolean checked) {
        app.putConfig("setting_check_goods_remark", checked);
    }

    @CheckedChange(R.id.check_goods_register_weight_check)
    public void onRegisterWeightChanged(boolean checked) {
        app.putConfig("setting_check_goods_register_weight", checked);
    }

    @CheckedChange(R.id.check_goods_scan_once_flag_check)
    public void onScanOnceFlagChanged(boolean checked) {
        app.putConfig("setting_check_scan_once", checked);
    }

    @CheckedChange(R.id.check_goods_register_packer_check)
    public void onRegisterPackerChanged(boolean checked) {
        app.putConfig("setting_register_packer", checked);
    }

    @CheckedChange(R.id.check_goods_register_operator_check)
    public void onRegisterOperatorChanged(boolean checked) {
        app.putConfig("setting_register_operator", checked);
    }

    @CheckedChange(R.id.check_goods_scan_once_check_check)
    public void onScanOnceChanged(boolean checked) {
        app.putConfig("setting_check_scan_once", checked);
    }

    @CheckedChange(R.id.check_goods_buyer_message_check)
    public void onBuyerMessageChanged(boolean checked) {
        app.putConfig("setting_check_goods_buyer_message", checked);
    }

    /**
     * The new value is saved before the dependent boxes are cleared. Turning register-package off
     * unchecks fix-pack and register-after-check, and their own handlers then store false for
     * them.
     */
    @CheckedChange(R.id.check_goods_register_package_check)
    public void onRegisterPackageChanged(boolean checked) {
        app.putConfig("setting_check_goods_register_package", checked);
        if (!checked) {
            fixPackCheck.setChecked(false);
            registerPackAfterCheckBox.setChecked(false);
        }
    }

    @CheckedChange(R.id.check_goods_print_logistics_no_after_check_check)
    public void onPrintLogisticsNoChanged(boolean checked) {
        app.putConfig("print_logistics_no_after_check", checked);
    }

    @CheckedChange(R.id.check_goods_print_consign_no_after_check_check)
    public void onPrintConsignNoChanged(boolean checked) {
        app.putConfig("print_consign_no_after_check", checked);
    }

    @CheckedChange(R.id.suit_image_check)
    public void onSuitImageChanged(boolean checked) {
        app.putConfig("setting_check_goods_show_suit_image", checked);
    }

    @CheckedChange(R.id.goods_sort_check)
    public void onGoodsSortChanged(boolean checked) {
        app.putConfig("setting_check_goods_goods_sort", checked);
    }

    /**
     * AndroidAnnotations passes true when an item is selected and false when nothing is selected;
     * the false case is ignored. The loading indicator shown here is cleared in saveScaleDetail.
     */
    @ItemSelect(R.id.scale_spinner)
    void onScaleItemSelected(boolean selected, int position) {
        if (!selected) return;
        LoadingDialog.setLoading(true);
        getApiService().base().getScale(scalesList.get(position).getType()).done(this::saveScaleDetail);
    }

    private void loadScaleSettings() {
        // A missing or empty cached value gives no saved scale, so no earlier choice is
        // preselected.
        String scaleDetailStr = app.getStringCached("bluetooth_scale", "");
        final ScalesDetail scaleDetail = TextUtils.isEmpty(scaleDetailStr) ? null :
                JSON.parseObject(scaleDetailStr, ScalesDetail.class);
        LoadingDialog.setLoading(true);
        // The lambda's scalesList parameter shadows the field of the same name; populateScales
        // assigns the field.
        getApiService().base().listAllScales().done(scalesList -> populateScales(scaleDetail, scalesList));
    }

    private void populateScales(ScalesDetail selectDetail, List<ScalesInfo> scalesList) {
        LoadingDialog.setLoading(false);
        // With no list, the spinner gets no adapter and the scalesList field keeps its earlier
        // value.
        if (scalesList == null) {
            showAndSpeak(getStringRes(R.string.scale_no_support));
            return;
        }
        this.scalesList = scalesList;
        ArrayAdapter<ScalesInfo> adapter = new ArrayAdapter<>(this.getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, this.scalesList);
        scaleSpinner.setAdapter(adapter);

        // The saved scale is matched to a list entry by name. The first entry with that name wins,
        // and no match leaves oldScale null.
        ScalesInfo oldScale = null;
        if (selectDetail != null) {
            String name = selectDetail.getName();
            for (ScalesInfo oldScaleInfo : scalesList) {
                if (oldScaleInfo.getName().equals(name)) {
                    oldScale = oldScaleInfo;
                    break;
                }
            }
        }
        // Default selection before the saved match is applied: index 8 when the list has more than
        // 8 entries, otherwise index 0. Example: with 10 scales and no saved match, index 8 is
        // selected; with 5 scales, index 0. A saved match then overrides this default.
        scaleSpinner.setSelection(this.scalesList.size() > 8 ? 8 : 0);
        if (oldScale != null) {
            scaleSpinner.setSelection(this.scalesList.indexOf(oldScale));
        }
    }

    private void saveScaleDetail(ScalesDetail scaleDetail) {
        LoadingDialog.setLoading(false);
        // A null detail only clears the loading indicator and leaves the stored scale unchanged.
        if (scaleDetail == null) return;
        // Stored as JSON under the key loadScaleSettings reads, so this scale is preselected the
        // next time the screen opens.
        app.putConfig("bluetooth_scale", JSON.toJSONString(scaleDetail));
    }
}
