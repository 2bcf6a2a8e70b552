/*
 * Drives a screen for printing box labels for packed goods: the user picks a warehouse, a zone in
 * it and a pack box, chooses Bluetooth or computer printing, then scans or types a goods barcode.
 * Each choice is stored in app config as soon as it is made, and the load methods read it back, so
 * choices survive leaving and re-entering the screen. The warehouse must be chosen before a zone,
 * and a new warehouse clears the stored zone. A scan goes either to the print position field, when
 * that field has focus, or to the barcode field followed by searchGoods. A successful goods query
 * opens GoodsPackBoxActivity with the chosen settings.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.Warehouse;
import com.telvodor.erp3.ui.activity.GoodsPackBoxActivity_;
import com.telvodor.erp3.ui.activity.SelectPackBoxActivity_;
import com.telvodor.erp3.ui.activity.SelectWarehouseActivity_;
import com.telvodor.erp3.ui.activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_pack_box_print)
public class GoodsPackBoxFragment extends BaseFragment {
    /**
     * Each selection screen uses its own request code, so onActivityResult can send its result to
     * the matching handler.
     */
    static final int SELECT_WAREHOUSE_REQUEST = 2;
    static final int SELECT_ZONE_REQUEST = 3;
    static final int SELECT_BOX_REQUEST = 5;

    @App
    Erp3Application app;

    @ViewById(R.id.tv_stockin_warehouse)
    TextView tvStockinWarehouse;
    @ViewById(R.id.tv_reference_zone)
    TextView tvReferenceZone;
    @ViewById(R.id.tv_pack_box)
    TextView tvPackBox;
    @ViewById(R.id.ed_barcode)
    ClearEditView tvBarcode;
    @ViewById(R.id.radio_print_type)
    RadioGroup radioGroup;
    @ViewById(R.id.blue_tooth)
    RadioButton blueTooth;
    @ViewById(R.id.computer)
    RadioButton computer;
    @ViewById(R.id.tv_print_position)
    ClearEditView mTvPrintPosition;
    @ViewById(R.id.ll_print_position)
    LinearLayout mLlPrintPosition;
    @ViewById(R.id.ck_return_print)
    CheckBox mCkReturnPrint;
    /**
     * Record id of the scanned print position; 0 means none has been scanned. searchGoods blocks
     * return printing while it is 0.
     */
    int positionId;
    /**
     * Separator that may join a goods code and a box capacity in one scanned barcode. While it is
     * empty, barcodes are never split.
     */
    String splitCode;

    @AfterViews
    void onInitUI() {
        setTitle("分装打码");
        setHasOptionsMenu(true);
        // 设置监听
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onPrintTypeChange(checkedId);
        });
        loadWarehouse();
        loadPackBox();
        loadPrintSetting();
    }

    /**
     * A stored id of 0 means no warehouse has been chosen, so nothing is shown.
     */
    private void loadWarehouse() {
        short warehouseId = (short) app.getIntWithFallback("pack_box_warehouse_id", "print_barcode_warehouse", 0);
        if (warehouseId == 0) {
            return;
        }

        // Finds the stored id in the locally saved warehouse list, and takes the first match or
        // null.
        Warehouse warehouse = StreamSupport.stream(SugarRecord.listAll(Warehouse.class))
                .filter(item -> item.getWarehouseId() == warehouseId)
                .findFirst()
                .orElse(null);

        if (warehouse == null) {
            // The stored warehouse no longer exists locally, so its id is reset to 0, which later
            // reads treat as not chosen.
            app.putConfig("pack_box_warehouse_id", 0);
        } else {
            tvStockinWarehouse.setText(warehouse.getName());
            // The zone is only restored once its warehouse has been found.
            loadZone();
        }
    }

    private void loadZone() {
        int zoneId = app.getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);
        if (zoneId == 0) {
            return;
        }

        String zoneNo = app.getStringCached("pack_box_zone_no", "");
        // A zone id without a stored zone number cannot be shown, so the id is reset to 0 and
        // onSelectZone or searchGoods must run after a new zone is picked.
        if (StringUtils.isEmpty(zoneNo)) {
            app.putConfig("pack_box_zone_id", 0);
        } else {
            tvReferenceZone.setText(zoneNo);
        }
    }

    void loadPackBox() {
        String boxName = app.getStringCached("pack_box_box_name", "");
        if (StringUtils.isNotEmpty(boxName)) {
            tvPackBox.setText(boxName);
        }
    }

    void loadPrintSetting() {
        boolean useBluetooth = app.getBoolean("pack_box_print_by_bluetooth", false);
        blueTooth.setChecked(useBluetooth);
        computer.setChecked(!useBluetooth);
        // 读取分隔符
        splitCode = app.getStringCached("barcode_split_code", "");
        // When no separator is cached, it is fetched once from the server setting and cached.
        // Until the reply arrives, splitCode stays empty and searches do not split barcodes.
        if (splitCode.isEmpty()) {
            api().base().getSetting("barcode_split_code")
                    .done(splitCode -> {
                        this.splitCode = splitCode;
                        app.putConfig("barcode_split_code", splitCode);
                    });
        }
    }

    @Click(R.id.tv_stockin_warehouse)
    public void onSelectWarehouse() {
        SelectWarehouseActivity_.intent(this).persist(false).startForResult(SELECT_WAREHOUSE_REQUEST);
    }

    @OnActivityResult(SELECT_WAREHOUSE_REQUEST)
    void onSelectWarehouseResult(int result,
                                 @OnActivityResult.Extra("warehouse_id") short warehouseId,
                                 @OnActivityResult.Extra("warehouse_name") String warehouseName) {
        if (result != Activity.RESULT_OK) {
            return;
        }

        app.putConfig("pack_box_warehouse_id", warehouseId);
        // Zones belong to a warehouse, so changing the warehouse clears the stored zone id and
        // number. The zone label goes back to its prompt text.
        app.putConfig("pack_box_zone_id", 0);
        app.putConfig("pack_box_zone_no", "");
        tvStockinWarehouse.setText(warehouseName);
        tvReferenceZone.setText("点击选择");
    }

    @Click(R.id.tv_reference_zone)
    public void onSelectZone() {
        short warehouseId = (short) app.getIntWithFallback("pack_box_warehouse_id", "print_barcode_warehouse", 0);
        // Zones are listed per warehouse, so picking a zone needs a stored warehouse first.
        if (warehouseId == 0) {
            showMessage("请选择仓库");
            return;
        }

        SelectZoneActivity_.intent(this)
                .warehouseId(warehouseId)
                .type(NewZone.TYPE_PICK)
                .persist(false)
                .startForResult(SELECT_ZONE_REQUEST);
    }

    @OnActivityResult(SELECT_ZONE_REQUEST)
    void onSelectZoneResult(int result,
                            @OnActivityResult.Extra("zone_id") int zoneId,
                            @OnActivityResult.Extra("zone_no") String zoneNo) {
        if (result != Activity.RESULT_OK) {
            return;
        }

        app.putConfig("pack_box_zone_id", zoneId);
        app.putConfig("pack_box_zone_no", zoneNo);
        tvReferenceZone.setText(zoneNo);
    }

    @Click(R.id.tv_pack_box)
    public void onSelectPackBox() {
        SelectPackBoxActivity_.intent(this).startForResult(SELECT_BOX_REQUEST);
    }

    @OnActivityResult(SELECT_BOX_REQUEST)
    void onSelectPackBoxResult(int result,
                               @OnActivityResult.Extra("box_id") int boxId,
                               @OnActivityResult.Extra("box_name") String boxName) {
        if (result != Activity.RESULT_OK) {
            return;
        }

        app.putConfig("pack_box_box_id", boxId);
        app.putConfig("pack_box_box_name", boxName);
        tvPackBox.setText(boxName);
    }

    public void onPrintTypeChange(int buttonId) {
        // Any checked id other than the Bluetooth button, such as the computer button, stores
        // false.
        boolean useBluetooth = buttonId == R.id.blue_tooth;
        app.putConfig("pack_box_print_by_bluetooth", useBluetooth);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On first display onInitUI has already loaded these values. Reloading them here picks up
        // config changes made while the screen was hidden. The barcode field is cleared so an old
        // code is not searched again.
        loadZone();
        loadPackBox();
        loadPrintSetting();
        tvBarcode.setText("");
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String code) {
        short warehouseId = (short) app.getIntWithFallback("pack_box_warehouse_id", "print_barcode_warehouse", 0);

        // While the print position field has focus, the scan is taken as a position number in the
        // current warehouse. On success its record id is kept and focus moves to the barcode
        // field, so the next scan is treated as a goods barcode.
        if (mTvPrintPosition.hasFocus()) {
            api().base().getPositionByNo(warehouseId, code)
                    .done(positionInfo -> {
                        mTvPrintPosition.setText(positionInfo.getPositionNo());
                        positionId = positionInfo.getRecId();
                        tvBarcode.requestFocus();
                    });
        } else {
            tvBarcode.setText(code);
            searchGoods();
        }

    }

    @Click(R.id.search)
    public void searchGoods() {
        // Checks run in a fixed order, and the first one that fails speaks its message and stops:
        // barcode, print method, warehouse, scanned position when return printing is on, then
        // zone.
        String code = tvBarcode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showAndSpeak("请扫描或输入货品条码");
            return;
        }

        if (!blueTooth.isChecked() && !computer.isChecked()) {
            showAndSpeak("请选择打印方式");
            return;
        }

        short warehouseId = (short) app.getIntWithFallback("pack_box_warehouse_id", "print_barcode_warehouse", 0);
        if (warehouseId <= 0) {
            showAndSpeak("网络错误，请重新选择仓库、货区");
            return;
        }
        if (mCkReturnPrint.isChecked() && positionId == 0) {
            showAndSpeak("请扫描货位");
            return;
        }
        int zoneId = app.getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);
        if (zoneId <= 0) {
            showAndSpeak("该仓库无货区,请切换仓库");
            return;
        }
        // The box id has no fallback key, so 0 is passed when no box has been chosen.
        int boxId = app.getInt("pack_box_box_id", 0);
        Integer boxCapacity = 0;
        // When the separator occurs in the code, the first part of BeanUtils.splitBarcode becomes
        // the goods code and the second, converted by BeanUtils.toInt, becomes the box capacity.
        // For example, with separator "#" a scan like "A1#24" is split so the query uses the first
        // part and capacity takes the converted second part. Without the separator, capacity stays
        // 0.
        if (StringUtils.isNotEmpty(splitCode) && code.indexOf(splitCode) >= 0) {
            String[] splits = BeanUtils.splitBarcode(code, splitCode);
            code = splits[0];
            boxCapacity = BeanUtils.toInt(splits[1]);
        }

        // boxCapacity may be assigned twice, so it is not effectively final. The lambda therefore
        // needs this final copy.
        Integer finalBoxCapacity = boxCapacity;
        api().shelve().queryGoodsPackInfo(code, warehouseId, zoneId, boxId)
                .done(goodsPackInfo -> {
                    // Only the first returned record is used. It gets the capacity read from the
                    // barcode before it is passed to the pack screen, together with the warehouse,
                    // print method and position id.
                    goodsPackInfo.get(0).setBoxCapacity(finalBoxCapacity);
                    GoodsPackBoxActivity_.intent(this)
                            .warehouseId(warehouseId)
                            .goodsInfo(goodsPackInfo.get(0))
                            .useBluetoothPrinter(blueTooth.isChecked())
                            .positionId(positionId)
                            .start().withAnimation(0, 0);
                });
    }

    @CheckedChange(R.id.ck_return_print)
    public void returnPrintSet(boolean isCheck) {
        // Checking the box shows the position row and focuses its field, so the next scan is read
        // as a position. Unchecking hides the row, sends focus back to the barcode field and
        // clears the position, so searches no longer require one.
        if (isCheck) {
            mLlPrintPosition.setVisibility(View.VISIBLE);
            mTvPrintPosition.requestFocus();
        } else {
            mLlPrintPosition.setVisibility(View.GONE);
            tvBarcode.requestFocus();
            positionId = 0;
            mTvPrintPosition.setText("");
        }
    }
}
