/*
 * Lets a user scan or type a barcode, pick the matching goods spec, and submit its weight to the
 * server, either read live from a Bluetooth electronic scale or typed in by hand. The read-scale
 * check box switches between the two modes, and its state is saved; in scale mode initScales
 * builds the scale parser and binds the remembered device. A scan resolves through onScanBarcode
 * to one GoodsInfo kept in mCurrentGoods, and setGoodsName shows the rows that the display mask
 * allows. Scale callbacks keep mIsConnect and mReadWeight current, submitGoodsWeight checks them,
 * and after a successful update it clears the goods, weight and inputs for the next item.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto_pure.base.ScalesDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.GoodsWeightSettingFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.GoodsWeightSettingFragment_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.BluetoothManagerForWeigh;
import com.telvodor.erp3.utils.ElectronicScale;
import com.telvodor.erp3.utils.Pref;

import java.math.BigDecimal;
import java.math.RoundingMode;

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

/**
 * 商品称重维护
 */
@EFragment(R.layout.fragment_goods_weight)
public class GoodsWeightFragment extends BaseGoodsFragment implements BluetoothManagerForWeigh.BluetoothCallback, ElectronicScale.ReadListener {
    /**
     * Holds the picker shown when one barcode matches several specs; a new dialog is built for
     * each such scan.
     */
    private ABarcodeMultiProductDialog multiProductDialog;

    /**
     * Application object used here as the config store, through getInt, getBoolean,
     * getStringCached and putConfig.
     */
    @App
    Erp3Application mApp;
    /**
     * 当前电子秤设备
     */
    ScalesDetail mCurrentScale;
    /**
     * 电子秤处理类
     */
    ElectronicScale mElectronicScale;
    /**
     * 电子秤管理类对象
     */
    BluetoothManagerForWeigh mManager;

    /**
     * Shows the scale connection state; tapping it opens the device search dialog.
     */
    @ViewById(R.id.tv_weight_equipment)
    TextView tvWeigtEqipment;

    @ViewById(R.id.tv_goods_barcode)
    ClearEditView tvGoodsBarcode;
    @ViewById(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    /**
     * 是否展示货品编号
     */
    @ViewById(R.id.ll_goods_no)
    LinearLayout llGoodsNo;
    /**
     * 货品编号
     */
    @ViewById(R.id.tv_goods_no)
    TextView tvGoodsNo;
    /**
     * 是否展示商品规格代码
     */
    @ViewById(R.id.ll_spec_code)
    LinearLayout llSpecCode;
    /**
     * 商品规格代码
     */
    @ViewById(R.id.tv_spec_code)
    TextView tvSpecCode;
    /**
     * 是否展示规格名称
     */
    @ViewById(R.id.ll_spec_name)
    LinearLayout llSpecName;
    /**
     * 规格名称
     */
    @ViewById(R.id.tv_spec_name)
    TextView tvSpecName;
    /**
     * 是否展示规格编码
     */
    @ViewById(R.id.ll_spec_no)
    LinearLayout llSpecNo;
    /**
     * 规格编码
     */
    @ViewById(R.id.tv_spec_no)
    TextView tvSpecNo;
    /**
     * 是否展示条码
     */
    @ViewById(R.id.ll_barcode)
    LinearLayout llBarcode;
    /**
     * 条码
     */
    @ViewById(R.id.tv_barcode)
    TextView tvBarcode;
    /**
     * 是否展示货品名称
     */
    @ViewById(R.id.ll_goods_name)
    LinearLayout llGoodsName;
    /**
     * 货品名称
     */
    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;
    /**
     * 货品重量
     */
    @ViewById(R.id.tv_goods_weight)
    EditText tvGoodsWeight;
    /**
     * 连接设备信息布局
     */
    @ViewById(R.id.ll_connect_info)
    LinearLayout llConnectInfo;
    /**
     * 是否读秤
     */
    @ViewById(R.id.ck_read_sacale)
    CheckBox ckReadScale;
    /**
     * 历史重量
     */
    @ViewById(R.id.ll_history_weight)
    LinearLayout llHistoryWeight;
    /**
     * 展示历史重量重量
     */
    @ViewById(R.id.tv_history_weight)
    TextView tvHistoryWeight;

    /**
     * 当前扫到的商品
     */
    GoodsInfo mCurrentGoods;
    /**
     * 是否连接蓝牙
     */
    boolean mIsConnect;
    /**
     * 从电子秤读取到的商品重量
     */
    BigDecimal mReadWeight;

    /**
     * Divisor in readWeight: an integer reading of 1234 becomes 1234 / 1000 at scale 4, which is
     * 1.2340, with extra digits cut off by RoundingMode.DOWN.
     */
    private static final BigDecimal THOUSAND = BigDecimal.valueOf(1000);


    /**
     * Runs each time the view is bound, so it resets mIsConnect and closes any previous manager
     * before making a new one; otherwise an old Bluetooth link would stay open. The default
     * display mask sets bits 1 and 4 (value 18).
     */
    @AfterViews
    void onInitUI() {

        setHasOptionsMenu(true);
        //设置标题
        setTitle(getString(R.string.weight_f_goods_weight_title));

        mIsConnect = false;
        if (mManager != null)
            mManager.close();
        mManager = new BluetoothManagerForWeigh(this);

        llGoodsInfo.setVisibility(View.GONE);
        mGoodsShowMask = mApp.getInt("goods_info", ((1 << 1) | (1 << 4)));
        mReadWeight = BigDecimal.ZERO;

        // The check box listener fires only when the state actually changes. The explicit
        // isReadSacale call makes sure the saved mode is applied even when setChecked changes
        // nothing.
        boolean readScal = mApp.getBoolean("goods_weight_read_scale", true);
        ckReadScale.setChecked(readScal);
        isReadSacale(readScal);

    }

    /**
     * Loads the scale definition from config. If there is none, it builds a default one and saves
     * it, so later runs parse the saved JSON instead. Its pattern takes a sign, a number and "kg"
     * followed by CRLF, for example "+ 1.234 kg\r\n".
     */
    private void initScales() {

        String scaleJson = mApp.getStringCached("bluetooth_scale", "");

        //未配置时使用默认电子秤
        if (TextUtils.isEmpty(scaleJson)) {
            mCurrentScale = new ScalesDetail();
            mCurrentScale.setName("坤宏");
            mCurrentScale.setCaptureId(2);
            mCurrentScale.setSignId(1);
            mCurrentScale.setPattern("([\\+\\-])\\s*([\\d\\.]+)\\s*kg\\r\\n");
            mCurrentScale.setNegativeVal("-");
            mCurrentScale.setRatio(1000.0);
            mCurrentScale.setReversed(0);

            mApp.putConfig("bluetooth_scale", JSON.toJSONString(mCurrentScale));
        } else {
            mCurrentScale = JSON.parseObject(scaleJson, ScalesDetail.class);
        }
        mElectronicScale = new ElectronicScale(mCurrentScale);
        mElectronicScale.setReadListener(this);

        String mac = mApp.getStringCached("bluetooth_scal_mac", "");
        // When already connected, the MAC is cleared so bindDevice is skipped and only the label
        // is refreshed. setScale still installs the newly built parser on the manager.
        if (mIsConnect) {
            mac = "";
            tvWeigtEqipment.setText(getString(R.string.weight_f_connected_success));
        }

        mManager.setScale(mElectronicScale);
        if (!TextUtils.isEmpty(mac) && !mIsConnect)
            mManager.bindDevice(mac);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item ids 1 and 2 must match the cases in onOptionsItemSelected.
        MenuItem goodsShowItem = menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.goods_show_setting));
        goodsShowItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem scaleSettingItem = menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.weight_f_escale_setting));
        scaleSettingItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, ids other than 1 and 2 included. Item 2 replaces this
        // fragment in the container with the scale settings page.
        switch (item.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                GoodsWeightSettingFragment fragment = GoodsWeightSettingFragment_.builder().build();
                getContainer().replaceFragment(fragment);
                break;
        }
        return true;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Rereads the mask after the settings screen returns, whatever its result code.
        // setGoodsName does nothing while no goods is scanned.
        mGoodsShowMask = mApp.getInt("goods_info", (1 << 1) | (1 << 4) );
        setGoodsName(mCurrentGoods);
    }

    /**
     * 连接电子秤设备
     */
    @Click(R.id.tv_weight_equipment)
    public void connectionScales() {
        mManager.showSearchDeviceDialog(getContext());
    }

    /**
     * 提交商品重量
     */
    @Click(R.id.btn_next_goods)
    public void submitGoodsWeight() {

        // Scale mode needs a live connection and a reading above zero. Manual mode only needs the
        // text to parse as a BigDecimal, and that parsed value then becomes mReadWeight.
        if (ckReadScale.isChecked()) {
            if (!mIsConnect) {
                showAndSpeak(getString(R.string.weight_f_choose_and_connect_escale));
                return;
            }
            if (mReadWeight == null) {
                showAndSpeak(getString(R.string.weight_f_escale_connect_error));
                return;
            } else if (mReadWeight.compareTo(BigDecimal.ZERO) <= 0) {
                showAndSpeak(getString(R.string.weight_f_weight_error));
                return;
            }
        } else {
            if (org.apache.commons.lang3.StringUtils.isEmpty(tvGoodsWeight.getText())) {
                showAndSpeak(getString(R.string.weight_f_weight_error_re_input));
                return;
            } else {
                try {
                    mReadWeight = new BigDecimal(tvGoodsWeight.getText().toString());
                } catch (NumberFormatException e) {
                    showAndSpeak(getString(R.string.weight_f_weight_error_re_input));
                    return;
                }
            }
        }

        if (mCurrentGoods == null) {
            showAndSpeak(getString(R.string.goods_f_error_goods));
            return;
        }

        // Only the done callback clears the goods, weight and both inputs, so without it the
        // scanned goods and weight stay on screen.
        api().goods().updateWeighingSpec(mCurrentGoods.getSpecId(), mReadWeight)
                .done(v -> {
                    DCDBHelper.getInstants(getContext(), mApp).addOp("532");

                    showAndSpeak(getString(R.string.submit_success));

                    llGoodsInfo.setVisibility( View.GONE);
                    mCurrentGoods = null;
                    mReadWeight = BigDecimal.ZERO;

                    tvGoodsBarcode.setText("");
                    tvGoodsWeight.setText("");

                });
    }

    /**
     * 按照手动输入的条形码查询货品重新展示
     */
    @Click(R.id.btn_search)
    public void searchGoods() {

        // An empty barcode field is ignored; the keyboard is hidden through the weight field's
        // window token after the lookup starts.
        if (TextUtils.isEmpty( tvGoodsBarcode.getText()))
            return;

        onScanBarcode(String.valueOf(tvGoodsBarcode.getText()));
        InputMethodManager imm = (InputMethodManager) mApp.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow( tvGoodsWeight.getWindowToken(), 0);
    }

    /**
     * 是否是读秤
     *
     * @param isReadScale    true 为读秤
     */
    @CheckedChange(R.id.ck_read_sacale)
    public void isReadSacale(boolean isReadScale) {
        // Saves the mode. Scale mode makes the weight field non-focusable, so its value comes only
        // from readings. Manual mode closes the Bluetooth link and clears mIsConnect, so returning
        // to scale mode rebinds the saved MAC in initScales.
        mApp.putConfig("goods_weight_read_scale", isReadScale);
        if (isReadScale) {
            llConnectInfo.setVisibility(View.VISIBLE);
            tvGoodsWeight.setFocusable(false);
            llHistoryWeight.setVisibility(View.GONE);

            initScales();

        } else {
            llConnectInfo.setVisibility(View.GONE);
            tvGoodsWeight.setFocusable(true);
            tvGoodsWeight.setFocusableInTouchMode(true);
            tvGoodsWeight.requestFocus();
            llHistoryWeight.setVisibility(View.VISIBLE);

            if (mManager != null)
                mManager.close();
            mIsConnect = false;
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String code) {

        // Scans that arrive while a request is pending or a dialog is open are dropped, not
        // queued.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.net_busy));
            return;
        }

        if (isDialogShown())
            return;

        api().base().scanGoodsSpecs(code).done(result -> {
            //如果根据条码未扫描到商品
            if (result == null || result.size() == 0) {
                showAndSpeak(getString(R.string.goods_f_error_goods));
                return;
            }

            // With several matches the user picks one in the dialog, and the chosen specId is
            // looked up again in the same result list; a single match is used directly.
            if (result.size() > 1) {

                multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask, mShowImage, result, null);
                multiProductDialog.setOnClickListener(specId -> {
                    GoodsInfo goods = StreamSupport.stream(result)
                            .filter(info -> info.getSpecId() == specId)
                            .findFirst().orElse(null);
                    checkScanGoods(goods, code);
                });
                multiProductDialog.show();
            } else {
                checkScanGoods(result.get(0), code);
            }
        });
    }

    private void checkScanGoods(GoodsInfo goods, String code) {

        // Overwrites the goods barcode with the scanned code, so the barcode row shows what was
        // scanned.
        mCurrentGoods = goods;
        mCurrentGoods.setBarcode(code);
        setGoodsName(mCurrentGoods);
    }

    @Override
    public void onCallback(int type, String msg) {
        // Type 15 marks the link as connected. Type 11 carries the device MAC, which is saved so
        // initScales can bind it automatically later. Any type not listed shows the read-failure
        // text.
        switch (type) {
            case 15: // 0x0f
                mIsConnect = true;
                tvWeigtEqipment.setText(getString(R.string.weight_f_connected_success));
                break;
            case 11:
                mApp.putConfig("bluetooth_scal_mac", msg);
                break;
            case 2:
                tvWeigtEqipment.setText(getString(R.string.weight_f_device_abnormal));
                break;
            case 3:
                tvWeigtEqipment.setText(getString(R.string.weight_f_device_connecting));
                break;
            case 5:
                tvWeigtEqipment.setText(getString(R.string.weight_f_connect_memory_device));
                break;
            default:
                tvWeigtEqipment.setText(getString(R.string.weight_f_data_read_fail));
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Closes the scale link before popping the page, and only after the user confirms. The
        // press is always consumed.
        alert(
                getString(R.string.exit_query),
                true,
                yes -> {
                    if (yes) {
                        mManager.close();
                        FragmentContainerActivity activity = getContainer();
                        if (activity != null) {
                            activity.popupFragment();
                        }
                    }
                });
        return true;
    }

    @Override
    public void onDestroy() {
        if (mManager != null) {
            mManager.close();
        }
        super.onDestroy();
    }

    /**
     * readWeight posts its text update through this main-thread handler.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void readWeight(int weight) {
        // The weight is stored at once and the field is updated later on the main thread. The task
        // checks tvGoodsWeight because views are nulled in onDestroyView.
        mReadWeight = BigDecimal.valueOf(weight).divide(THOUSAND, 4, RoundingMode.DOWN);
        handler.post(() -> {
            if (tvGoodsWeight == null) {
                return;
            }
            tvGoodsWeight.setText(String.valueOf(mReadWeight));
        });
    }

    public void setGoodsName(GoodsInfo goods) {
        if (goods == null) return;
        // Each row shows only when its mask bit is set and its value is not blank; otherwise the
        // row is hidden. The name row uses the full name under MASK_GOODS_NAME, or else under bit
        // 1 the short name, falling back to the full name. Bits 2 to 6 control the goods number,
        // spec number, spec name, spec code and barcode rows; for example, mask 68 (bits 2 and 6)
        // enables the goods number and barcode rows.
        llGoodsInfo.setVisibility(View.VISIBLE);

        if (((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0) && StringUtils.isNotBlank(goods.getGoodsName())) {
            llGoodsName.setVisibility(View.VISIBLE);
            tvGoodsName.setText(String.valueOf(goods.getGoodsName()));
        } else if ((mGoodsShowMask & (0x01 << 1)) != 0) {
            if (StringUtils.isNotBlank(goods.getShortName())) {
                llGoodsName.setVisibility(View.VISIBLE);
                tvGoodsName.setText(String.valueOf(goods.getShortName()));
            } else {
                llGoodsName.setVisibility(View.VISIBLE);
                tvGoodsName.setText(String.valueOf(goods.getGoodsName()));
            }
        } else {
            llGoodsName.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & 0x01 << 2) != 0) && StringUtils.isNotBlank(goods.getGoodsNo())) {
            llGoodsNo.setVisibility(View.VISIBLE);
            tvGoodsNo.setText(String.valueOf(goods.getGoodsNo()));
        } else {
            llGoodsNo.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & (0x01 << 3)) != 0) && StringUtils.isNotBlank(goods.getSpecNo())) {
            llSpecNo.setVisibility(View.VISIBLE);
            tvSpecNo.setText(String.valueOf(goods.getSpecNo()));
        } else {
            llSpecNo.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & (0x01 << 4)) != 0) && StringUtils.isNotBlank(goods.getSpecName())) {
            llSpecName.setVisibility(View.VISIBLE);
            tvSpecName.setText(String.valueOf(goods.getSpecName()));
        } else {
            llSpecName.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & (0x01 << 5)) != 0) && StringUtils.isNotBlank(goods.getSpecCode())) {
            llSpecCode.setVisibility(View.VISIBLE);
            tvSpecCode.setText(String.valueOf(goods.getSpecCode()));
        } else {
            llSpecCode.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & (0x01 << 6)) != 0) && StringUtils.isNotBlank(goods.getBarcode())) {
            llBarcode.setVisibility(View.VISIBLE);
            tvBarcode.setText(String.valueOf(goods.getBarcode()));
        } else {
            llBarcode.setVisibility(View.GONE);
        }

        // The history row follows the current mode: hidden when reading from the scale, shown in
        // manual mode.
        llHistoryWeight.setVisibility(ckReadScale.isChecked() ? View.GONE : View.VISIBLE);
        tvHistoryWeight.setText(goods.getWeight());

    }

}
