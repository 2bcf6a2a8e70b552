/*
 * Edits app-wide settings as checkboxes, radio buttons and a speech-speed seek bar, and writes
 * them back only when the save button is clicked. After saving it reports success, returns
 * RESULT_OK and finishes. Most keys go through the application's config and a few through a
 * PreferenceStore created in onViewsReady, so each key has to be read and written through the same
 * store to round-trip. Change handlers keep the pick checkbox pairs opposite to each other and
 * show or hide their scan-type radio groups. The speed bar snaps to three steps and saves at once,
 * and the device-model row opens SelectEquipmentActivity and relabels itself from the result.
 */
package com.telvodor.erp3.ui.pages.page_setting;

import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.PdaDevice;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SeekBarProgressChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_setting)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SettingActivity extends BaseActivity {

    @App
    Erp3Application application;

    /**
     * Kept opposite to oldPickTypeCheck by the two change handlers below; pickOnlyScanCheck and
     * pickOldOnlyTypeCheck form the same kind of pair.
     */
    @ViewById(R.id.pickScanCheck)
    CheckBox pickScanCheck;
    @ViewById(R.id.scanTypeGroup)
    RadioGroup scanTypeGroup;
    @ViewById(R.id.scanEveryRadio)
    RadioButton scanEveryRadio;
    @ViewById(R.id.scanAnyRadio)
    RadioButton scanAnyRadio;
    @ViewById(R.id.scanOnceRadio)
    RadioButton scanOnceRadio;
    @ViewById(R.id.oldPickTypeCheck)
    CheckBox oldPickTypeCheck;
    @ViewById(R.id.pickOnlyScanCheck)
    CheckBox pickOnlyScanCheck;
    @ViewById(R.id.pickOnlyScanGroup)
    RadioGroup pickOnlyScanGroup;
    @ViewById(R.id.pickOnlyScanEveryRadio)
    RadioButton pickOnlyScanEveryRadio;
    @ViewById(R.id.pickOnlyScanOnceRadio)
    RadioButton pickOnlyScanOnceRadio;
    @ViewById(R.id.pickOldOnlyTypeCheck)
    CheckBox pickOldOnlyTypeCheck;
    @ViewById(R.id.pickAfterDispatchCheck)
    CheckBox pickAfterDispatchCheck;
    @ViewById(R.id.speakTwoNumCheck)
    CheckBox speakTwoNumCheck;
    @ViewById(R.id.copyLogisticsNoCheck)
    CheckBox copyLogisticsNoCheck;
    @ViewById(R.id.copyLogisticsNameCheck)
    CheckBox copyLogisticsNameCheck;
    @ViewById(R.id.autoSelectSalesWarehouseCheck)
    CheckBox autoSelectSalesWarehouseCheck;
    @ViewById(R.id.copyPreToNumCheck)
    CheckBox copyPreToNumCheck;
    @ViewById(R.id.copyPreToNumAllCheck)
    CheckBox copyPreToNumAllCheck;
    @ViewById(R.id.toastConsignOrderCheck)
    CheckBox toastConsignOrderCheck;
    @ViewById(R.id.salesByOrderBroadcastCheck)
    CheckBox salesByOrderBroadcastCheck;
    @ViewById(R.id.sysSoftKeyCheck)
    CheckBox sysSoftKeyCheck;
    @ViewById(R.id.showAndSpeakOrderNumCheck)
    CheckBox showAndSpeakOrderNumCheck;
    @ViewById(R.id.checkSubmitControlCheck)
    CheckBox checkSubmitControlCheck;
    @ViewById(R.id.mainMenuUseLastCheck)
    CheckBox mainMenuUseLastCheck;
    @ViewById(R.id.zoneByCodeRadio)
    RadioButton zoneByCodeRadio;
    @ViewById(R.id.zoneByNameRadio)
    RadioButton zoneByNameRadio;
    /**
     * Progress is meaningful only at 50, 75 and 100, each tied to a stored speed string.
     */
    @ViewById(R.id.ttsSpeedSeekBar)
    SeekBar ttsSpeedSeekBar;
    @ViewById(R.id.ttsSpeedLabel)
    TextView ttsSpeedLabel;

    /**
     * Created in onViewsReady before loadSettings runs. It holds the keys read below with
     * getBoolean/getBooleanWithDefault, and the speech speed written by the seek bar handler.
     */
    private PreferenceStore settingsStore;

    @ViewById(R.id.deviceModelText)
    TextView deviceModelText;

    @ViewById(R.id.speakTwiceCheck)
    CheckBox speakTwiceCheck;

    @ViewById(R.id.speakGoodsNameCheck)
    CheckBox speakGoodsNameCheck;

    @ViewById(R.id.showGoodsInfoCheck)
    CheckBox showGoodsInfoCheck;

    @ViewById(R.id.electricSortSpeakCheck)
    CheckBox electricSortSpeakCheck;

    @ViewById(R.id.allocationScanPositionCheck)
    CheckBox allocationScanPositionCheck;

    @ViewById(R.id.stepAllocationScanCheck)
    CheckBox stepAllocationScanCheck;

    @ViewById(R.id.positionCheckSortCheck)
    CheckBox positionCheckSortCheck;

    @ViewById(R.id.positionStockCheck)
    CheckBox positionStockCheck;

    @ViewById(R.id.goodsQuerySpeakCaseCheck)
    CheckBox goodsQuerySpeakCaseCheck;

    @ViewById(R.id.closeInformLastQcCheck)
    CheckBox closeInformLastQcCheck;

    @ViewById(R.id.receiveBasketScanCheck)
    CheckBox receiveBasketScanCheck;
    @ViewById(R.id.returnStockinScanCheck)
    CheckBox returnStockinScanCheck;
    @ViewById(R.id.exchangeBasketScanCheck)
    CheckBox exchangeBasketScanCheck;
    @ViewById(R.id.addBasketScanCheck)
    CheckBox addBasketScanCheck;

    /**
     * Copies stored values into the widgets and needs settingsStore to be set already. Missing
     * keys fall back to the default given on each read. On a fresh install, for example,
     * position_check_sort and the four basket and stock-in scan boxes start ticked.
     */
    private void loadSettings() {
        showGoodsInfoCheck.setChecked(application.getBoolean("pick_show_goods_info", false));
        speakTwiceCheck.setChecked(application.getBoolean("pick_speak_twice", false));
        electricSortSpeakCheck.setChecked(application.getBoolean("pick_electrict_sort_speak", false));
        positionCheckSortCheck.setChecked(application.getBoolean("position_check_sort", true));
        positionStockCheck.setChecked(application.getBoolean("position_stock_check", false));
        goodsQuerySpeakCaseCheck.setChecked(application.getBoolean("goods_query_speak_case", false));
        // the checkbox shows the inverse of the stored "close" flag
        closeInformLastQcCheck.setChecked(!application.getBoolean("close_inform_last_qc_position", false));
        receiveBasketScanCheck.setChecked(application.getBoolean("receive_basket_scan", true));
        returnStockinScanCheck.setChecked(application.getBoolean("return_stockin_scan", true));
        exchangeBasketScanCheck.setChecked(application.getBoolean("exchange_basket_scan", true));
        addBasketScanCheck.setChecked(application.getBoolean("add_basket_scan", true));
        speakGoodsNameCheck.setChecked(application.getBoolean("pick_speak_goods_name", false));
        allocationScanPositionCheck.setChecked(application.getBoolean("allocation_scan_position", false));
        stepAllocationScanCheck.setChecked(application.getBoolean("step_allocation_scan_position", false));

        oldPickTypeCheck.setChecked(application.getBoolean("pick_old_pick_type", true));
        pickOldOnlyTypeCheck.setChecked(application.getBoolean("pick_old_pick_only_type", true));
        pickAfterDispatchCheck.setChecked(application.getBoolean("pick_after_jump_to_dispatch", false));
        speakTwoNumCheck.setChecked(application.getBoolean("pick_speak_two_num", false));

        salesByOrderBroadcastCheck.setChecked(settingsStore.getBoolean("sales_by_order_broadcast"));
        mainMenuUseLastCheck.setChecked(settingsStore.getBooleanWithDefault("main_menu_use_last", false));

        // Read here but used only after the other widgets are set, to label the device-model row.
        String barcodeInfo = application.getStringCached("equipment_barcode_info", "");

        copyLogisticsNoCheck.setChecked(application.getBoolean("intelligent_return_goods_copy_logistics_no_to_remark", false));
        copyLogisticsNameCheck.setChecked(application.getBoolean("intelligent_return_goods_copy_logistics_name_to_remark", false));
        autoSelectSalesWarehouseCheck.setChecked(application.getBoolean("intelligent_return_goods_auto_select_sales_warehouse", false));
        copyPreToNumCheck.setChecked(application.getBoolean("intelligent_return_goods_copy_pre_to_num", false));
        copyPreToNumAllCheck.setChecked(application.getBoolean("intelligent_return_goods_copy_pre_to_num_all", false));
        toastConsignOrderCheck.setChecked(application.getBoolean("intelligent_return_goods_toast_consign_order", false));

        sysSoftKeyCheck.setChecked(settingsStore.getBooleanWithDefault("opean_sys_soft_key", false));
        checkSubmitControlCheck.setChecked(settingsStore.getBooleanWithDefault("check_submit_control", false));
        // Both zone radios come from one flag, so exactly one ends up checked: true ticks
        // zoneByNameRadio and false ticks zoneByCodeRadio.
        zoneByNameRadio.setChecked(settingsStore.getBooleanWithDefault("zone_show_by_name", false));
        zoneByCodeRadio.setChecked(!settingsStore.getBooleanWithDefault("zone_show_by_name", false));

        // While the purchase quick-consign flag is off, the order-number box shows unticked
        // whatever was stored. onPurchaseQuickConsignChanged keeps it that way if the user tries
        // to tick it.
        if (!application.getBooleanParsed("purchase_stockin_quick_consign", false)) {
            showAndSpeakOrderNumCheck.setChecked(false);
        } else {
            showAndSpeakOrderNumCheck.setChecked(settingsStore.getBooleanWithDefault("show_and_speak_order_num", false));
        }
        if (!TextUtils.isEmpty(barcodeInfo)) {
            PdaDevice device = JSON.parseObject(barcodeInfo, PdaDevice.class);
            // The label is the fixed prefix followed by the mobile type in parentheses. A mobile
            // type of "M8" gives prefix + "(M8)", and an empty one gives the bare prefix.
            deviceModelText.setText("设备型号选择" + (!TextUtils.isEmpty(device.getMobileType()) ? "(" + device.getMobileType() + ")" : ""));
        }
        // Group visibility mirrors the checkbox's current state. loadSettings reads no stored
        // value for pickScanCheck or pickOnlyScanCheck directly.
        if (pickScanCheck.isChecked()) {
            scanTypeGroup.setVisibility(View.VISIBLE);
        } else {
            scanTypeGroup.setVisibility(View.GONE);
        }
        if (pickOnlyScanCheck.isChecked()) {
            pickOnlyScanGroup.setVisibility(View.VISIBLE);
        } else {
            pickOnlyScanGroup.setVisibility(View.GONE);
        }

        // Only the exact strings "1.0f", "1.5f" and "2.0f" move the bar; any other stored text
        // leaves the bar and label as the layout set them. Progress 50, 75 and 100 are the values
        // onTtsSpeedChanged snaps to, so each maps back to the same string.
        String ttsValue = PreferenceStore.getInstance().getStringWithDefault("tts_speed", "1.0f");
        switch (ttsValue) {
            case "1.0f":
                ttsSpeedSeekBar.setProgress(50);
                ttsSpeedLabel.setText("播报语速： 1.0");
                break;
            case "1.5f":
                ttsSpeedSeekBar.setProgress(75);
                ttsSpeedLabel.setText("播报语速： 1.5");
                break;
            case "2.0f":
                ttsSpeedSeekBar.setProgress(100);
                ttsSpeedLabel.setText("播报语速： 2.0");
                break;
        }
    }

    @AfterViews
    void onViewsReady() {
        initToolbar();
        setTitle("系统设置");

        // Must come before loadSettings, which reads through settingsStore.
        settingsStore = PreferenceStore.init(application);

        loadSettings();
    }

    @Click(R.id.saveButton)
    void saveSettings() {
        // Each flag is written from the widget's state at the moment the button is clicked. These
        // writes happen only here.
        application.putConfig("pick_electrict_sort_speak", electricSortSpeakCheck.isChecked());
        application.putConfig("pick_show_goods_info", showGoodsInfoCheck.isChecked());
        application.putConfig("pick_speak_twice", speakTwiceCheck.isChecked());
        application.putConfig("position_check_sort", positionCheckSortCheck.isChecked());
        application.putConfig("position_stock_check", positionStockCheck.isChecked());
        application.putConfig("goods_query_speak_case", goodsQuerySpeakCaseCheck.isChecked());
        // Inverted again on save so load and save round-trip: ticking the box stores false.
        application.putConfig("close_inform_last_qc_position", !closeInformLastQcCheck.isChecked());
        application.putConfig("receive_basket_scan", receiveBasketScanCheck.isChecked());
        application.putConfig("return_stockin_scan", returnStockinScanCheck.isChecked());
        application.putConfig("exchange_basket_scan", exchangeBasketScanCheck.isChecked());
        application.putConfig("add_basket_scan", addBasketScanCheck.isChecked());

        application.putConfig("pick_speak_goods_name", speakGoodsNameCheck.isChecked());
        application.putConfig("allocation_scan_position", allocationScanPositionCheck.isChecked());
        application.putConfig("step_allocation_scan_position", stepAllocationScanCheck.isChecked());

        application.putConfig("pick_old_pick_type", oldPickTypeCheck.isChecked());
        application.putConfig("pick_old_pick_only_type", pickOldOnlyTypeCheck.isChecked());
        application.putConfig("pick_after_jump_to_dispatch", pickAfterDispatchCheck.isChecked());
        application.putConfig("pick_speak_two_num", speakTwoNumCheck.isChecked());

        application.putConfig("intelligent_return_goods_copy_logistics_no_to_remark", copyLogisticsNoCheck.isChecked());
        application.putConfig("intelligent_return_goods_copy_logistics_name_to_remark", copyLogisticsNameCheck.isChecked());
        application.putConfig("intelligent_return_goods_auto_select_sales_warehouse", autoSelectSalesWarehouseCheck.isChecked());
        application.putConfig("intelligent_return_goods_copy_pre_to_num", copyPreToNumCheck.isChecked());
        application.putConfig("intelligent_return_goods_copy_pre_to_num_all", copyPreToNumAllCheck.isChecked());
        application.putConfig("intelligent_return_goods_toast_consign_order", toastConsignOrderCheck.isChecked());

        // These five keys are written through settingsStore, the same store loadSettings reads
        // them from.
        settingsStore.put("check_submit_control", checkSubmitControlCheck.isChecked());
        settingsStore.put("opean_sys_soft_key", sysSoftKeyCheck.isChecked());
        settingsStore.put("show_and_speak_order_num", showAndSpeakOrderNumCheck.isChecked());
        settingsStore.put("sales_by_order_broadcast", salesByOrderBroadcastCheck.isChecked());
        settingsStore.put("main_menu_use_last", mainMenuUseLastCheck.isChecked());   //打开上次使用的界面
        // Every save records exactly one of the two operation codes, chosen by the last-used-menu
        // checkbox.
        if (mainMenuUseLastCheck.isChecked()){
            DCDBHelper.getInstants(this, Erp3Application.getInstance()).addOp("1268");
        }else {
            DCDBHelper.getInstants(this, Erp3Application.getInstance()).addOp("1267");
        }

        // If none of the three radios is checked, pick_scan_type keeps its previously stored
        // value.
        if (scanEveryRadio.isChecked()) {
            application.putConfig("pick_scan_type", "scan_every");
        } else if (scanAnyRadio.isChecked()) {
            application.putConfig("pick_scan_type", "scan_any");
        } else if (scanOnceRadio.isChecked()) {
            application.putConfig("pick_scan_type", "scan_once");
        }

        // 单招拣货类型扫描
        if (pickOnlyScanEveryRadio.isChecked()) {
            application.putConfig("pick_only_scan_type", "pick_only_scan_every");
        }
        // As with pick_scan_type, nothing is written when neither radio is checked.
        if (pickOnlyScanOnceRadio.isChecked()) {
            application.putConfig("pick_only_scan_type", "pick_only_scan_once");
        }

        application.putConfig("zone_show_by_name", zoneByNameRadio.isChecked());

        // The confirmation is shown and spoken before RESULT_OK is returned to the caller.
        showAndSpeak("保存成功");
        setResult(RESULT_OK);
        finish();
    }

    @OnActivityResult(Pref.REQUEST_SELECT_EQUIPMENT)
    public void refreshDeviceModel() {
        String barcodeInfo = application.getStringCached("equipment_barcode_info", "");
        if (!TextUtils.isEmpty(barcodeInfo)) {
            PdaDevice device = JSON.parseObject(barcodeInfo, PdaDevice.class);
            deviceModelText.setText("设备型号选择" + (!TextUtils.isEmpty(device.getMobileType()) ? "(" + device.getMobileType() + ")" : ""));
        }
    }

    @SeekBarProgressChange(R.id.ttsSpeedSeekBar)
    public void onTtsSpeedChanged(int progress, boolean byUser) {
        // Snaps any progress to one of three steps and saves it immediately. Below 70 gives 50 and
        // "1.0f", 70 to 79 gives 75 and "1.5f", and 80 or more gives 100 and "2.0f"; a drag to 72,
        // for example, becomes 75. The setProgress call re-enters this handler with the snapped
        // value. That value falls in the same band, so setProgress does not change the bar again
        // and the repetition stops.
        if (progress < 70) {
            ttsSpeedSeekBar.setProgress(50);
            ttsSpeedLabel.setText("播报语速： 1.0");
            settingsStore.put("tts_speed", "1.0f");
        } else if (progress >= 70 && progress < 80) {
            ttsSpeedSeekBar.setProgress(75);
            ttsSpeedLabel.setText("播报语速： 1.5");
            settingsStore.put("tts_speed", "1.5f");
        } else {
            ttsSpeedSeekBar.setProgress(100);
            ttsSpeedLabel.setText("播报语速： 2.0");
            settingsStore.put("tts_speed", "2.0f");
        }
    }

    @Click(R.id.deviceModelText)
    void openDeviceSelection() {
        // The request code routes the result to refreshDeviceModel.
        SelectEquipmentActivity_.intentBuilder(this).startForResult(Pref.REQUEST_SELECT_EQUIPMENT);
    }

    @CheckedChange(R.id.pickScanCheck)
    public void onPickScanChanged(boolean isChecked) {
        // CompoundButton does not notify when a box is set to the state it already has. The mutual
        // updates between pickScanCheck and oldPickTypeCheck therefore stop after one round and
        // leave the pair opposite.
        pickScanCheck.setChecked(isChecked);
        oldPickTypeCheck.setChecked(!isChecked);
        if (pickScanCheck.isChecked()) {
            scanTypeGroup.setVisibility(View.VISIBLE);
        } else {
            scanTypeGroup.setVisibility(View.GONE);
        }
        try {
            String pick_scan_type = application.getStringCached("pick_scan_type", "scan_every");
        } catch (Exception e) {
            application.putConfig("pick_scan_type", "scan_every");
        }
        // Ticks the radio matching the stored pick_scan_type; a missing or unknown value falls
        // back to scanEveryRadio.
        String pick_scan_type = application.getStringCached("pick_scan_type", "scan_every");
        switch (pick_scan_type) {
            case "scan_every":
                scanEveryRadio.setChecked(true);
                break;
            case "scan_any":
                scanAnyRadio.setChecked(true);
                break;
            case "scan_once":
                scanOnceRadio.setChecked(true);
                break;
            default:
                scanEveryRadio.setChecked(true);
                break;
        }
    }

    @CheckedChange(R.id.pickOnlyScanCheck)
    public void onPickOnlyScanChanged(boolean isChecked) {
        // Same pairing as onPickScanChanged, applied to pickOnlyScanCheck and
        // pickOldOnlyTypeCheck.
        pickOnlyScanCheck.setChecked(isChecked);
        pickOldOnlyTypeCheck.setChecked(!isChecked);
        if (pickOnlyScanCheck.isChecked()) {
            pickOnlyScanGroup.setVisibility(View.VISIBLE);
        } else {
            pickOnlyScanGroup.setVisibility(View.GONE);
        }
        try {
            String pick_scan_type = application.getStringCached("pick_only_scan_type", "pick_only_scan_every");
        } catch (Exception e) {
            application.putConfig("pick_only_scan_type", "pick_only_scan_every");
        }
        // Restores the stored single-pick radio, falling back to pickOnlyScanEveryRadio for
        // missing or unknown values.
        String pick_scan_type = application.getStringCached("pick_only_scan_type", "pick_only_scan_every");
        switch (pick_scan_type) {
            case "pick_only_scan_every":
                pickOnlyScanEveryRadio.setChecked(true);
                break;
            case "pick_only_scan_once":
                pickOnlyScanOnceRadio.setChecked(true);
                break;
            default:
                pickOnlyScanEveryRadio.setChecked(true);
                break;
        }
    }

    @CheckedChange(R.id.oldPickTypeCheck)
    public void onPickOldTypeChanged(boolean isChecked) {
        // Mirror of onPickScanChanged. Ticking the old type unticks pickScanCheck, and that box's
        // own handler then hides the scan-type group.
        pickScanCheck.setChecked(!isChecked);
        oldPickTypeCheck.setChecked(isChecked);
    }

    @CheckedChange(R.id.pickOldOnlyTypeCheck)
    public void onPickOldOnlyTypeChanged(boolean isChecked) {
        pickOnlyScanCheck.setChecked(!isChecked);
        pickOldOnlyTypeCheck.setChecked(isChecked);
    }

    @CheckedChange(R.id.pickAfterDispatchCheck)
    public void onPickAfterDispatchChanged(boolean isChecked) {
        pickAfterDispatchCheck.setChecked(isChecked);
    }

    @CheckedChange(R.id.showAndSpeakOrderNumCheck)
    public void onPurchaseQuickConsignChanged(boolean isChecked) { //启用发货口配置 中如果 采购快速发货的独立配置也要启用，提示
        // A tick is reverted only while the purchase quick-consign flag is off. The revert calls
        // this handler again with false, and that second call does nothing.
        if (!application.getBooleanParsed("purchase_stockin_quick_consign", false)) {
            if (isChecked) {
                showAndSpeak("需要先开启PC端的采购快速发货配置");
                showAndSpeakOrderNumCheck.setChecked(false);
            }
        }
    }
}
