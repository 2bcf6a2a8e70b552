/*
 * Weighs a parcel on a Bluetooth scale and submits the weight against a scanned or typed order
 * number, optionally with a pack number and a chosen packager. A scale definition is loaded from
 * app config (or a default one is saved there), wrapped in ElectronicScale and handed to
 * BluetoothManagerForWeigh. The manager reports connection state through onCallback, and weight
 * readings arrive through readWeight. Scans fill the order field first and then the pack field,
 * and each path can auto-submit after a short delay. A submit rejected with a range error asks the
 * user and, on confirmation, resubmits with force set.
 */
package com.telvodor.erp3.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.Scales;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.BluetoothManagerForWeigh;
import com.telvodor.erp3.utils.ElectronicScale;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_weight)
public class SalesWeightFragment extends BaseGoodsFragment implements BluetoothManagerForWeigh.BluetoothCallback, ElectronicScale.ReadListener {


    @ViewById(R.id.tv_order_info)
    ClearEditView mTvOrderInfo;
    @ViewById(R.id.tv_pack_info)
    TextView mTvPackInfo;
    @ViewById(R.id.cb_register_pack)
    CheckBox mCbRegisterPack;
    @ViewById(R.id.sp_packager)
    Spinner mSpPackager;
    @ViewById(R.id.tv_pack_weight)
    TextView mTvPackWeight;
    @ViewById(R.id.weight_equipment)
    TextView mWeigtEqipment;
    @ViewById(R.id.ll_pack_info)
    LinearLayout mLlPackInfo;

    /**
     * The latest reading is the integer reading divided by 1000. It is null until a reading
     * arrives after the last onCallback, and ZERO after a successful submit, so either state
     * blocks submitGoodsWeight until the scale reports again.
     */
    BigDecimal readWeight;

    /**
     * Cached packager list. At submit, the spinner's selected position is used as an index into
     * this list.
     */
    List<EmployeeDTO> mPackagerList;

    BluetoothManagerForWeigh manager;

    GoodsInfo currentGoods;

    @App
    Erp3Application app;

    /**
     * Bound to the main looper so readWeight can update the text view even when readings arrive on
     * another thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only after the user confirms an out-of-range weight, and cleared after each submit
     * finishes, whether it succeeds or fails.
     */
    boolean force = false;
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("称重发货");
        // onInitUI runs each time the views are bound, so any manager from an earlier run is
        // closed before a new one replaces it.
        isConnect = false;
        if(manager != null){
            manager.close();
        }
        manager = new BluetoothManagerForWeigh(this);
        goodsShowMask = app.getInt("goods_info", 18);
        mLlPackInfo.setVisibility(mCbRegisterPack.isChecked() ? View.VISIBLE : View.GONE);
        mTvPackWeight.setText("0");
        getPackagerList();
        readWeight = null;
        initScales();
    }

    @Click(R.id.tv_pack_list)
    public void getPackagerList() {
        // Once a list is loaded it is reused, and only the adapter is rebuilt without a new
        // request.
        if(mPackagerList != null) {
            mSpPackager.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, mPackagerList));
            return;
        }
        // The lambda parameter shadows the field, so this.mPackagerList refers to the field. A
        // null or empty response leaves the field null, which makes submitInfo refuse to submit.
        api().base().getEmployeesByRole("packager").done(mPackagerList -> {
            if(mPackagerList != null && mPackagerList.size() != 0) {
                this.mPackagerList = mPackagerList;
                mSpPackager.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, this.mPackagerList));
                // Preselects the logged-in user when they appear among the packagers. Otherwise
                // the spinner keeps its default position.
                int currentPackager = ErpServiceClient.getUid();
                    EmployeeDTO employee = StreamSupport.stream(this.mPackagerList)
                            .filter(item -> currentPackager == item.getEmployeeId())
                            .findAny().orElse(null);
                    if (employee == null) {
                        return;
                    }
                mSpPackager.setSelection(this.mPackagerList.indexOf(employee));
            } else {
                showAndSpeak("请重新获取。");
            }

        });
    }

    private static final BigDecimal THOUSAND = BigDecimal.valueOf(1000);
    private static final String BLUETOOTH_MT_NAME = "bluetooth_scale";
    private static final String BLUETOOTH_MT = "bluetooth_scal_mac";
    Scales currentScale;
    ElectronicScale electronicScale;
    private void initScales() {
        String json = app.getStringCached(BLUETOOTH_MT_NAME,"");
        // When nothing is stored, a default scale definition is built and saved as JSON, and later
        // runs parse that saved JSON instead.
        if (TextUtils.isEmpty(json)) {
            currentScale =  new Scales();
            currentScale.setType(10);
            currentScale.setName("坤宏");
            currentScale.setCaptureId(2);
            currentScale.setSignId(1);
            currentScale.setPattern("([\\+\\-])\\s*([\\d\\.]+)\\s*kg\\r\\n");
            currentScale.setNegativeVal("-");
            currentScale.setRatio(1000d);
            currentScale.setReversed(0);
            app.putConfig(BLUETOOTH_MT_NAME,JSON.toJSONString(currentScale));
        } else {
            currentScale =  JSON.parseObject(json, Scales.class);
        }

        electronicScale = new ElectronicScale(currentScale);
        electronicScale.setReadListener(this);
        String btAddress = app.getStringCached(BLUETOOTH_MT,"");
        if (isConnect) {
            btAddress = "";
            mWeigtEqipment.setText("连接成功");
        }
        manager.setScale(electronicScale);
        //设置蓝牙地址
        if(!TextUtils.isEmpty(btAddress) && !isConnect){
            manager.bindDevice(btAddress);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        // Item id 2 is the one onOptionsItemSelected handles by opening the scale settings
        // fragment.
        menu.add(0, 2, 0, "电子秤设置").setShowAsActionFlags(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            GoodsWeightSettingFragment fragment = GoodsWeightSettingFragment_.builder().build();
            getContainer().replaceFragment(fragment, "GoodsWeightSettingFragment", null);
        }
        // Returns true for every item, including those inflated from menu_title, even though only
        // id 2 does anything.
        return true;
    }

    @Click(R.id.tv_connect)
    public void connectionScales() {
        manager.showSearchDeviceDialog(getContext());
    }



    @Click(R.id.tv_submit)
    public void submitGoodsWeight() {
        // Checks run in order: connection, reading present, reading above zero, order number, and
        // pack number when pack registration is checked. Only the first failure is announced.
        if (!isConnect) {
            showAndSpeak("请选择并连接蓝牙电子秤。");
            return;
        }
        if(readWeight == null) {
            showAndSpeak("电子秤型号或连接有问题");
            return;
        }
        if(readWeight.compareTo(BigDecimal.ZERO) <= 0) {
            showAndSpeak("重量错误，请重新称重。");
            return;
        }
        if(TextUtils.isEmpty(mTvOrderInfo.getText())) {
            showAndSpeak("扫描或输入物流单号或订单号。");
            return;
        }
        if(mCbRegisterPack.isChecked() && TextUtils.isEmpty(mTvPackInfo.getText())) {
            showAndSpeak("请扫描或填入包装号。");
            return;
        }
        submitInfo(readWeight);

    }

    public void submitInfo(BigDecimal weight) {
        if (weight == null) {
            return;
        }
        // The packager id comes from mPackagerList at the spinner's selected position. The pack
        // number is sent as an empty string when pack registration is off.
        if (mPackagerList == null) {
            showAndSpeak("请重新获取。");
            return;
        }
        api().other().packWeight(mTvOrderInfo.getText().toString(),
                mCbRegisterPack.isChecked() ? mTvPackInfo.getText().toString() : "",
                weight,
                mPackagerList.get(mSpPackager.getSelectedItemPosition()).getEmployeeId(),
                force
        ).done(res -> {
            // On success all inputs are cleared and readWeight is set to ZERO, so a repeated tap
            // is rejected until the scale sends a new reading.
            showAndSpeak("提交成功。");
            currentGoods = null;
            readWeight = BigDecimal.ZERO;
            mTvPackWeight.setText("0");
            mTvOrderInfo.setText("");
            mTvPackInfo.setText("");
            force = false;
        }).fail(e -> {
            // force is cleared on failure too, so a forced attempt covers only the one retry.
            force = false;
            if(e == null) {
                showAndSpeak("提交失败，请点击按钮重试。");
                return;
            }
            // Only the exceedRange error code offers a forced retry. Confirming sets force and
            // calls submitInfo again with the same weight; declining sends nothing.
            if(!TextUtils.isEmpty(e.getCode()) && "wms.stockout.sales.weight.exceedRange".equals(e.getCode())) {
                alert(e.getMessage() + "确认强制提交？", true, bol -> {
                    if(bol) {
                        force = true;
                        submitInfo(weight);
                    }
                });
                return;
            }
            showAndSpeak("提交失败，请点击按钮重试。");
        });
    }



    @Receiver(actions = "android.intent.action.SCANRESULT",
            local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are ignored while the device dialog or any fragment dialog is showing, so a
        // barcode cannot fill fields hidden behind it.
        if (manager.isDialogShowing() || isDialogShown())
            return;
        // With an empty order field, the scan becomes the order number. With pack registration on,
        // focus moves to the pack field to wait for the next scan; otherwise submit runs 500 ms
        // later.
        if (TextUtils.isEmpty(mTvOrderInfo.getText())) {
            mTvOrderInfo.setText(barcode);
            if(mCbRegisterPack.isChecked()) {
            mTvPackInfo.requestFocus();
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        submitGoodsWeight();
                    }
                }, 500L);
            }
        } else {
            // With the order already filled, a scan fills the pack number and submits only while
            // pack registration is on; otherwise the scan is dropped.
            if(mCbRegisterPack.isChecked()) {
                mTvPackInfo.setText(barcode);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        submitGoodsWeight();
                    }
                }, 500L);
            }
        }
    }

    @CheckedChange(R.id.cb_register_pack)
    public void onStatusChange(boolean checked) {
        mLlPackInfo.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    boolean isConnect;
    @Override
    public void onCallback(int state, String message) {
        //未连接蓝牙不能检测电子秤数据
       readWeight = null;
        switch (state) {
            // State 15 marks the scale as connected. State 11 stores the message as the saved
            // device address and returns without showing it.
            case 15: isConnect = true; break;
            case 11: app.putConfig(BLUETOOTH_MT,message);return;
        }
        if(mWeigtEqipment != null) {
            mWeigtEqipment.setText(message);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back press. The fragment closes the scale connection and pops itself
        // only after the user confirms.
        alert("退出当前界面？", true, confirm -> {
            if (confirm) {
                manager.close();
                FragmentContainerActivity container = getContainer();
                if (container != null) {
                    container.popupFragment();
                }
            }
        });

        // Return value is used to determine did we consume back press or not
        return true;
    }


    @Override
    public void onDestroy() {
        // The manager is created in onInitUI, so it can still be null here if the views were never
        // bound.
        if(manager != null) {
            manager.close();
        }

        super.onDestroy();
    }

    @Override
    public void readWeight(int weight) {
        // The value is divided by 1000, keeping 4 decimals and rounding down. For example, 1234
        // becomes 1.2340, while -5 becomes -0.0050, which submitGoodsWeight rejects as not
        // positive.
        this.readWeight = BigDecimal.valueOf(weight).divide(THOUSAND, 4, RoundingMode.DOWN);
        handler.post(() -> {
            if(mTvPackWeight != null && readWeight != null) {
                mTvPackWeight.setText(String.valueOf(readWeight));
            }
        });
    }
}
