/*
 * Shows a bottom sheet for a quick stock count of one goods spec at a position. A scan of the
 * goods barcode adds pieces directly; any other code is looked up and may add a counted pack.
 * addPack, onEnterKey, onNumChanged and the clear handlers share totalNum, packNumMap, scannedCode
 * and hasInput. submit sends one count detail and, once the request succeeds, returns the spec id
 * and the new quantity to the caller.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.vo.QcGoodsInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

@EActivity(R.layout.dialog_fast_qc)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class FastQcDialogActivity extends BaseActivity {
    @ViewById(2131298605)
    ClearEditView scanEdit;
    @ViewById(R.id.edit_num)
    ClearEditView numEdit;
    @ViewById(2131298174)
    TextView infoText;
    @ViewById(2131296870)
    ImageView closeButton;

    @Extra
    short warehouseId;
    @Extra
    QcGoodsInfo goodsInfo;
    @Extra
    byte mask;
    @Extra
    int showMask;

    @Extra
    boolean isBatchExpire = false;
    @Extra
    String remark = "货位清点";

    /**
     * totalNum is the sum of committed packs in packNumMap and of loose pieces committed before a
     * pack scan. scannedCode is the pack waiting to be committed, with its count in numEdit. scanEdit shows totalNum plus that pending count.
     */
    private String scannedCode = null;
    private int totalNum = 0;
    /**
     * Stays false until a text change or a scan. addPack reads numEdit only when it is true, so
     * the QC quantity filled in at start is replaced by the first scan, not added to it.
     */
    private boolean hasInput = false;
    private Map<String, Integer> packNumMap = new HashMap<>();

    private void onCloseClicked(View view) {
        finish();
    }

    private void handleSmartGoods(String code, List<SmartGoodsInfo> smartGoods) {
        // A lookup with no matches is silently ignored.
        if (smartGoods == null || smartGoods.size() == 0) {
            return;
        }
        SmartGoodsInfo smartInfo;
        // When several goods match, the one with this dialog's spec is chosen; if none has that
        // spec, the scan is rejected as ambiguous.
        if (smartGoods.size() > 1) {
            int inSpecId = goodsInfo.getSpecId();
            smartInfo = StreamSupport.stream(smartGoods)
                    .filter(smartGoodsInfo -> smartGoodsInfo.getSpecId() == inSpecId)
                    .findFirst()
                    .orElse(null);
            if (smartInfo == null) {
                showAndSpeak(getStringRes(R.string.toast_fast_qc_ambiguous));
                return;
            }
        } else {
            smartInfo = smartGoods.get(0);
        }
        if (smartInfo.getSpecId() != goodsInfo.getSpecId()) {
            showAndSpeak("货品错误");
            return;
        }
        int nNum = smartInfo.getContainNum();
        // Only scan type 1 keeps the code, so only those packs go into packNumMap and are checked
        // for duplicates; other matches just add pieces.
        addPack(smartInfo.getScanType() == 1 ? code : null, nNum);
    }

    private void addPack(String code, int nNum) {
        int editNum = 0;
        if (hasInput) {
            editNum = NumberParser.parseInt(numEdit.getText());
        }
        // A pack is a duplicate if it is already committed, or if it is the pending pack and its
        // count is still above zero.
        if (StringUtils.isNotEmpty(code) && (packNumMap.containsKey(code)
                || (editNum > 0 && StringUtils.equalsIgnoreCase(scannedCode, code)))) {
            showAndSpeak("箱码重复");
            return;
        }
        hasInput = true;
        // Example: with pack P1 pending at 5 and P2 scanned with 10, P1 is saved as 5, totalNum
        // grows by 5, P2 becomes pending and scanEdit shows totalNum plus 10.
        if (editNum > 0 && StringUtils.isNotEmpty(scannedCode)) {
            packNumMap.put(scannedCode, editNum);
            totalNum += editNum;
            scanEdit.setVisibility(View.VISIBLE);
        } else if (editNum > 0 && StringUtils.isNotEmpty(code)) {
            // Loose pieces go into the total, so the new pack keeps its own count.
            totalNum += editNum;
            scanEdit.setVisibility(View.VISIBLE);
        } else {
            // No pack is pending here, so loose pieces merge with the scan. Example: 3 in the
            // field plus a barcode worth 1 sets the field to 4.
            nNum += editNum;
        }
        scannedCode = code;
        scanEdit.setText(String.valueOf(totalNum + nNum));
        numEdit.setText(String.valueOf(nNum));
        numEdit.selectAll();
        numEdit.requestFocus();
    }

    private void returnResult(int newNum, Integer qcId) {
        Intent data = new Intent();
        data.putExtra("spec_id", goodsInfo.getSpecId());
        data.putExtra("num", newNum);
        setResult(RESULT_OK, data);
        finish();
    }

    private void clearAll() {
        totalNum = 0;
        packNumMap.clear();
        scannedCode = null;
        numEdit.setText("");
        scanEdit.setText("0");
        scanEdit.setVisibility(View.GONE);
    }

    private void clearCurrent() {
        scannedCode = null;
        numEdit.setText("");
    }

    private boolean onEnterKey(View view, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Enter commits the pending pack and clears the field for the next one. Every Enter
            // event is consumed, even when nothing is pending, so the key never reaches the
            // default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN && StringUtils.isNotEmpty(scannedCode)) {
                if (StringUtils.isEmpty(numEdit.getText())) {
                    showAndSpeak("请输入数量");
                    return true;
                }
                int num = NumberParser.parseInt(numEdit.getText());
                packNumMap.put(scannedCode, num);
                totalNum += num;
                scannedCode = null;
                numEdit.setText("");
            }
            return true;
        } else {
            return false;
        }
    }

    @Click(R.id.button_ok)
    void submit() {
        Editable numStr = numEdit.getText();
        if (StringUtils.isEmpty(numStr)) {
            showAndSpeak("请输入数量");
            return;
        }
        int editNum = NumberParser.parseInt(numStr);
        // The pending pack goes into a copy, so a failed request leaves packNumMap unchanged and
        // the user can try again.
        Map<String, Integer> map = new HashMap<>(packNumMap);
        if (editNum > 0 && StringUtils.isNotEmpty(scannedCode)) {
            map.put(scannedCode, editNum);
        }
        // Example: 15 already committed plus 10 still in the field are submitted as 25.
        int newNum = totalNum + editNum;
        StockQcOrder qcOrder = new StockQcOrder();
        qcOrder.setWarehouseId(warehouseId);
        qcOrder.setPositionId(goodsInfo.getQcPositionId());
        qcOrder.setIsBatchExpire(isBatchExpire);
        qcOrder.setRemark(remark);
        qcOrder.setMask(mask);
        StockQcDetail qcDetail = new StockQcDetail();
        qcDetail.setSpecId(goodsInfo.getSpecId());
        qcDetail.setDefect(goodsInfo.isDefect());
        qcDetail.setBatchId(goodsInfo.getBatchId());
        qcDetail.setExpireDate(goodsInfo.getExpireDate());
        qcDetail.setNewNum(newNum);
        qcDetail.setPackNumMap(map);
        getApiService().stock().submitQc(qcOrder, Arrays.asList(qcDetail), false, true)
                .done(qcId -> {
                            returnResult(newNum, qcId);
                        }
                );
    }

    @AfterViews
    void init() {
        // The sheet takes 70% of the height and the full width, anchored at the bottom.
        DialogUtils2.setWindowHeightRatio(this, 0.7);
        DialogUtils2.setWindowWidthRatio(this, 1.0);
        getWindow().setGravity(Gravity.BOTTOM);
        String text = GoodsInfoUtils.getInfo(showMask, goodsInfo.getGoodsName(), goodsInfo.getShortName(), goodsInfo.getGoodsNo(),
                goodsInfo.getSpecNo(), goodsInfo.getSpecName(), goodsInfo.getSpecCode(), goodsInfo.getBarcode());
        infoText.setText(String.format(ResourceUtils.getString2(R.string.dialog_fast_qc_info), text));
        numEdit.setText(String.valueOf(goodsInfo.getQcNum()));
        scanEdit.setOnClearListener(() -> clearAll());
        numEdit.setOnClearListener(() -> clearCurrent());
        // The setText above has already fired onNumChanged and set hasInput, so it is reset here
        // after that call.
        hasInput = false;
        numEdit.setOnKeyListener((view, keyCode, event) -> onEnterKey(view, keyCode, event));
        closeButton.setOnClickListener(view -> onCloseClicked(view));
    }

    @AfterTextChange(R.id.edit_num)
    void onNumChanged() {
        // Keeps scanEdit at committed plus pending; marking input here lets the next scan count
        // the typed number.
        int editNum = NumberParser.parseInt(numEdit.getText());
        int total = totalNum + editNum;
        scanEdit.setText(String.valueOf(total));
        hasInput = true;
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanResult(@Receiver.Extra("value") String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // A scan that matches the goods barcode adds its main contain number with no pack code, so
        // no server lookup is needed.
        if (StringUtils.equalsIgnoreCase(goodsInfo.getBarcode(), result)) {
            addPack(null, goodsInfo.getMainContainNum());
        } else {
            getApiService().goods().scanSmartGoods(warehouseId, result)
                    .done(smartGoods -> handleSmartGoods(result, smartGoods));
        }
    }
}
