/*
 * Lets a user collect SN codes for one goods item by scanning, then returns them as a JSON array.
 * A scan broadcast reaches onScanResult, which drops empty or already listed codes. It then either
 * asks the server for a batch of codes in the chosen spinner mode or checks the single code with
 * the stock-out service. Accepted codes go into a list shared with the adapter, and the count text
 * is refreshed. A row's delete icon removes that code, and confirm enforces the expected quantity
 * before finishing with the result.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.DialogUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

@EActivity(R.layout.activity_sn_down_goods)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SnDownGoodsDialogActivity extends BaseActivity {


    @App
    Erp3Application app;
    @ViewById(R.id.tv_status)
    TextView statusText;

    @ViewById(R.id.tv_goods_info)
    TextView goodsInfoText;

    @ViewById(R.id.tv_scan_count)
    TextView scanCountText;

    @ViewById(R.id.sn_list)
    RecyclerView snListView;

    @ViewById(R.id.tv_expect)
    TextView expectText;

    @ViewById(R.id.spinner_sn_check_type)
    Spinner modeSpinner;

    @ViewById(R.id.layout_montage)
    LinearLayout montageLayout;

    /**
     * Required: the expected count, SN type, spec id and ignore-expect flag are all read from it.
     */
    @Extra
    GoodsNumDialogActivity.GoodsStockNumInfo mGoodsInfo;

    /**
     * Optional JSON array of codes already chosen, used to prefill the list.
     */
    @Extra
    String snCodeListStr;

    @Extra
    int mGoodsShowMask;

    /**
     * Supplies the source order id and type sent with each single-code check.
     */
    @Extra
    PickData mReturnOrder;

    SnDownGoodsAdapter adapter;
    /**
     * This is the same list object the adapter holds once initViews runs, so every change here
     * must be followed by notifyDataSetChanged.
     */
    List<String> snCodes = new ArrayList<>();

    /**
     * Success shows green with the OK text; failure shows red with the no-SN message, and that
     * message is also spoken.
     */
    private void showStatus(boolean ok) {
        if (ok) {
            statusText.setBackgroundColor(ResourceUtils.getColor(R.color.green));
            statusText.setText(ResourceUtils.getString2(R.string.label_ok));
        } else {
            statusText.setBackgroundColor(ResourceUtils.getColor(R.color.red));
            statusText.setText(ResourceUtils.getString2(R.string.label_no_sn));
            showAndSpeak(ResourceUtils.getString2(R.string.label_no_sn));
        }
    }

    private void removeSn(int position) {
        snCodes.remove(position);
        adapter.notifyDataSetChanged();
        scanCountText.setText(String.valueOf(snCodes.size()));
    }

    /**
     * Merges the server's codes into the list, skipping ones already present, without checking the
     * expected count; for example list [A, B] and result [B, C] give [A, B, C]. An empty or absent
     * result shows a toast and leaves the list unchanged. The loading indicator is cleared first
     * in both cases.
     */
    private void onSnListLoaded(Map<String, Object> result) {
        LoadingDialog.setLoading(false);
        List<String> list = (List<String>) result.get("snList");
        if (list == null || list.size() == 0) {
            ToastUtils.showToastAndReport("无可用sn码");
            return;
        }

        for (String sn : list) {
            if (snCodes.indexOf(sn) < 0) {
                snCodes.add(sn);
            }
        }
        adapter.notifyDataSetChanged();
        scanCountText.setText(String.valueOf(snCodes.size()));
        showStatus(true);
    }

    /**
     * Status 20 accepts the code; status -1 is also accepted when the goods' SN type is 2. An
     * accepted code is still refused when the list already holds exactly the expected count,
     * unless the expect limit is ignored: with expect 3 and three codes held, a fourth is rejected
     * with a spoken message.
     */
    private void onSnChecked(String sn, Integer status) {
        if (status == 20 || (mGoodsInfo.getSnType() == 2 && status == -1)) {
            if (snCodes.size() == mGoodsInfo.getExpect() && !mGoodsInfo.isIgnoreExpect()) {
                showAndSpeak(getStringRes(R.string.error_too_much));
                return;
            }
            snCodes.add(sn);
            adapter.notifyDataSetChanged();
            scanCountText.setText(String.valueOf(snCodes.size()));
            showStatus(true);
        } else {
            showStatus(false);
        }
    }

    private void querySn(String sn) {
        LoadingDialog.setLoading(true);
        // The spinner's position index is sent as the mode, so the spinner's entry order must
        // match what the server expects.
        int totalMode = modeSpinner.getSelectedItemPosition();

        getApiService().goods().querySnCodes(app.getWarehouseId(), mGoodsInfo.getSpecId(), false, sn, totalMode)
                .done(this::onSnListLoaded);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanResult(@Receiver.Extra("value") String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }

        // A code already in the list is reported as a failure, so no code is added twice.
        if (snCodes.indexOf(code) >= 0) {
            showStatus(false);
            return;
        }

        // Any mode other than the first one loads the SN list for the scanned code
        if (modeSpinner.getSelectedItemPosition() > 0) {
            querySn(code);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("sn", code);
        params.put("spec_id", mGoodsInfo.getSpecId());
        params.put("warehouse_id", app.getWarehouseId());
        params.put("src_order_id", mReturnOrder.getSrcOrderId());
        params.put("src_order_type", mReturnOrder.getSrcOrderType());
        getApiService().stockout().checkSn(params)
                .done(status -> onSnChecked(code, status));
    }

    @Click({R.id.btn_confirm})
    public void onConfirm() {
        // Uses greater-than because batch loading and the prefilled list can exceed the expected
        // count without passing the per-scan check.
        if (snCodes.size() > mGoodsInfo.getExpect() && !mGoodsInfo.isIgnoreExpect()) {
            showAndSpeak(getStringRes(R.string.error_too_much));
            return;
        }
        Intent mIntent = new Intent();
        // The caller reads the codes back under this key.
        mIntent.putExtra("sn_code_list", JSON.toJSONString(snCodes));
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @AfterViews
    void initViews() {
        DialogUtils2.setWindowHeightRatio(this, 0.7);
        DialogUtils2.setWindowWidthRatio(this, 1.0);
        getWindow().setGravity(Gravity.BOTTOM);
        goodsInfoText.setText(GoodsInfoUtils.getInfo(mGoodsShowMask, mGoodsInfo));

        expectText.setText(String.valueOf(mGoodsInfo.getExpect()));

        // The list must be replaced before the adapter is created, because the adapter keeps
        // whatever list object it is given.
        if (StringUtils.isNotEmpty(snCodeListStr)) {
            snCodes = JSON.parseArray(snCodeListStr, String.class);
        }

        scanCountText.setText(String.valueOf(snCodes.size()));
        adapter = new SnDownGoodsAdapter(snCodes);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        snListView.setLayoutManager(manager);
        snListView.setAdapter(adapter);

        List<String> checkTypes = new ArrayList<>();
        checkTypes.add("精确");
        checkTypes.add("整托");
        checkTypes.add("整箱");

        // Delete taps pass the row position straight to removeSn.
        adapter.setOnItemClickListener(this::removeSn);

        modeSpinner.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.bottom_popup_list_item,
                checkTypes));
        boolean showMontage = false;
        // The montage section appears only for SN type 1 with that application setting on; every
        // other type hides it.
        if (mGoodsInfo.getSnType() == 1) {
            showMontage = app.getBooleanParsed("open_strong_sn_montage_identify_rule", false);
        }
        montageLayout.setVisibility(showMontage ? View.VISIBLE : View.GONE);
    }


}
