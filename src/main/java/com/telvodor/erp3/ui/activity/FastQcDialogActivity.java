/*
 * Runs a compact counting dialog for one goods item: the operator scans goods or pack barcodes, or
 * types a count, and the counted total is submitted as a QC move order. Scans arrive as local
 * broadcasts. A scan of the item's own barcode adds one piece, and other codes are looked up on
 * the server and may add a pack's content count. Every scan goes through addGoods, which first
 * commits whatever the number field held, while onNumChange keeps the total field equal to the
 * committed count plus the field value. A successful submission returns the spec id and the total
 * to the caller.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Convert;
import com.telvodor.erp3.vo.QcGoodsInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

@EActivity(R.layout.activity_goods_qingcha)
@WindowFeature({Window.FEATURE_NO_TITLE})
public class FastQcDialogActivity extends BaseActivity {

    @App
    Erp3Application app;

    @Extra
    short warehouseId;

    // Must be supplied: onInitUI, every scan and the submission all dereference it without a null
    // check.
    @Extra
    QcGoodsInfo qcGoodsInfo;

    @Extra
    boolean isBatchExpire = false;

    // Default remark sent with the order when the caller passes no qcRemark extra.
    @Extra
    String qcRemark = "货位清点";

    @Extra
    int goodsShowMask;

    @ViewById(R.id.tv_total_num)
    ClearEditView mTvTotalNum;
    @ViewById(R.id.tv_num)
    ClearEditView mTvNum;
    @ViewById(R.id.tv_goods_info)
    TextView mGoodsInfo;

    // Barcode of the pack whose count is currently in mTvNum, or null when the field holds loose
    // pieces; the field value is stored under this key once committed.
    private String packNo = null;
    // Sum of committed pack counts and of loose pieces committed before a pack scan. The pending
    // value in mTvNum is always added on top of it.
    private int totalNum = 0;
    // Tells addGoods whether the field's value counts as a pending quantity; it is false only
    // between onInitUI and the first edit or scan.
    private boolean numChanged = false;
    // Committed pack barcodes mapped to their counts, used to reject a pack scanned twice and sent
    // with the submission.
    private Map<String, Integer> packNumMap = new HashMap<>();


    @AfterViews
    void onInitUI() {
        ActivityUtils.setWidth(this, 0.8);

        String goodsInfo = GoodsInfoUtils.getInfo(goodsShowMask,
                qcGoodsInfo.getGoodsName(),
                qcGoodsInfo.getShortName(),
                qcGoodsInfo.getGoodsNo(),
                qcGoodsInfo.getSpecNo(),
                qcGoodsInfo.getSpecName(),
                qcGoodsInfo.getSpecCode(),
                qcGoodsInfo.getBarcode());
        mGoodsInfo.setText(goodsInfo);
        // This setText already fires onNumChange, which shows qcNum in the total field and sets
        // numChanged.
        mTvNum.setText(String.valueOf(qcGoodsInfo.getQcNum()));
        // Clearing the total discards every committed pack and loose count and hides the total
        // field until the next commit.
        mTvTotalNum.setOnClearListener(() -> {
            totalNum = 0;
            packNumMap.clear();
            packNo = null;
            mTvNum.setText("");
            mTvTotalNum.setText("0");
            mTvTotalNum.setVisibility(View.GONE);
        });
        // Clearing the number field drops only the pending value; committed packs and totalNum are
        // kept.
        mTvNum.setOnClearListener(() -> {
            packNo = null;
            mTvNum.setText("");
        });

        // Without this reset the first scan would add to the prefilled count, e.g. a qcNum of 5
        // would become 6 instead of 1.
        numChanged = false;
        mTvNum.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Enter on a pending pack commits the typed count for that pack, so a pack's
                // content count can be corrected before the next scan; with no pending pack Enter
                // does nothing.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && StringUtils.isNotEmpty(packNo)) {
                    if (StringUtils.isEmpty(mTvNum.getText())){
                        showAndSpeak("请输入数量");
                        return true;
                    }
                    int num = Convert.toInt(mTvNum.getText());
                    packNumMap.put(packNo, num);
                    totalNum += num;
                    packNo = null;
                    mTvNum.setText("");
                }
                // Both key-down and key-up of Enter are consumed, so the field never gets the
                // default Enter handling.
                return true;
            }
            return false;
        });
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        // A case-insensitive match on the item's own barcode counts one piece without a server
        // call.
        if (StringUtils.equalsIgnoreCase(qcGoodsInfo.getBarcode(), barcode)){ // 走商品条码
            addGoods(null, 1);
        } else {
            api().stock().smartScanIn(warehouseId, barcode).done(list -> {
                SmartGoodsInfo smartGoodsInfo = list.get(0);
                // Only the first lookup result is checked, and a code that resolves to a different
                // spec is rejected with nothing changed.
                if (smartGoodsInfo.getSpecId() != qcGoodsInfo.getSpecId()) {
                    showAndSpeak("货品错误");
                    return;
                }
                String packNo = null;
                int num = 1;
                // Scan type 1 counts the pack content and keeps the barcode as pack identity for
                // duplicate checks; type 4 counts the content as loose pieces with no identity;
                // any other type counts one piece.
                if (smartGoodsInfo.getScanType() == 1) {
                    num = smartGoodsInfo.getContainNum();
                    packNo = barcode;
                } else if (smartGoodsInfo.getScanType() == 4) {
                    num = smartGoodsInfo.getContainNum();
                }
                addGoods(packNo, num);
            });
        }
    }

    // If the field holds a pack count, it is committed before the new scan is shown. Loose pieces
    // are committed to the total when a pack is scanned, and otherwise accumulate. For example, a
    // field of 3 loose pieces plus a goods scan gives 4.
    // Pack A at 12 followed by pack B of 10 commits A, so the total shows 22.
    private void addGoods(String packNo, int num) {

        int lastNum = 0;
        if (numChanged) {
            lastNum = Convert.toInt(mTvNum.getText());
        }
        // A pack is refused when its barcode was already committed or is the pending pack with a
        // positive count; the pending pack scanned again after its count was cleared is accepted.
        if (StringUtils.isNotEmpty(packNo) && (packNumMap.containsKey(packNo) || (lastNum > 0 && StringUtils.equalsIgnoreCase(this.packNo, packNo)))){
            showAndSpeak("箱码重复");
            return;
        }
        numChanged = true;
        if (lastNum > 0 && StringUtils.isNotEmpty(this.packNo)){
            packNumMap.put(this.packNo, lastNum);
            totalNum += lastNum;
            mTvTotalNum.setVisibility(View.VISIBLE);
        } else if (lastNum > 0 && StringUtils.isNotEmpty(packNo)) {
            // Example: 5 loose pieces in the field and a scan of pack B holding 10 adds 5 to
            // totalNum, leaves 10 in the field for B and shows 15.
            totalNum += lastNum;
            mTvTotalNum.setVisibility(View.VISIBLE);
        } else {
            num += lastNum;
        }

        // A loose scan sets this to null, so the field value is no longer tied to a pack.
        this.packNo = packNo;
        mTvTotalNum.setText(String.valueOf(totalNum + num));
        // This setText fires onNumChange, which recomputes the same total from totalNum and the
        // new field value.
        mTvNum.setText(String.valueOf(num));
        mTvNum.selectAll();
        mTvNum.requestFocus();
    }

    @AfterTextChange(R.id.tv_num)
    void onNumChange() {
        int num = Convert.toInt(mTvNum.getText());
        // The local shadows the field, so typing never changes the committed count itself.
        int totalNum = this.totalNum + num;
        mTvTotalNum.setText(String.valueOf(totalNum));
        numChanged = true;
    }

    @Click(R.id.btn_submit)
    void onClickSubmit() {
        Editable temp = mTvNum.getText();
        if (StringUtils.isEmpty(temp)){
            showAndSpeak(app, "请输入数量");
            return;
        }
        int num = Convert.toInt(temp);
        // The pending pack goes into a copy, so a failed request leaves the committed state as it
        // was and the operator can submit again.
        Map<String, Integer> tempPackNumMap = new HashMap<>(packNumMap);
        // A pending pack enters the map only with a positive count; the field value is counted in
        // the total either way.
        if (num > 0 && StringUtils.isNotEmpty(packNo)) {
            tempPackNumMap.put(packNo, num);
        }
        // Example: packs totalling 22 committed and 3 in the field submit a new number of 25.
        int totalNum = this.totalNum + num;

        StockQcOrder order = new StockQcOrder();
        order.setWarehouseId(warehouseId);
        order.setPositionId(qcGoodsInfo.getQcPositionId());
        order.setIsBatchExpire(isBatchExpire);
        order.setRemark(qcRemark);

        StockQcDetail detail = new StockQcDetail();
        detail.setSpecId(qcGoodsInfo.getSpecId());
        detail.setDefect(qcGoodsInfo.isDefect());
        detail.setBatchId(qcGoodsInfo.getBatchId());
        detail.setExpireDate(qcGoodsInfo.getExpireDate());
        detail.setNewNum(totalNum);
        detail.setPackNumMap(tempPackNumMap);

        // The dialog closes only when the request succeeds; otherwise it stays open with its
        // counts.
        api().move().makeQcMoveOrder(order, Arrays.asList(detail), false).done(v -> {
            Intent intent = new Intent();
            intent.putExtra("spec_id", qcGoodsInfo.getSpecId());
            intent.putExtra("num", totalNum);

            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Click(R.id.btn_cancel)
    void onClickCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
