/*
 * Puts a quantity of one goods spec back onto a shelf position. The screen shows the goods text
 * and the suggested source position, and fills the quantity with the down number. A scan either
 * resolves the target position or, when the quantity field has focus, counts up matching barcodes.
 * Confirming checks position and quantity, sends a back-to-supply request for the order, and on
 * success returns the moved quantity as "move_num". currentPosition is set only by a successful
 * position lookup and must exist before confirming.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.SoundPlayer;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_stockin_shelve)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SalesShelveReturnActivity extends BaseActivity{

    @App
    Erp3Application app;

    /**
     * The goods line being returned. Its down number fills the quantity field at start and caps
     * what may be confirmed.
     */
    @Extra
    SalesSupplyOrderDetail goodsInfo;

    /**
     * goodsShowMask is passed to GoodsInfoUtils.getInfo together with the goods fields. zoneId is
     * sent unchanged in the request.
     */
    @Extra
    int goodsShowMask;
    @Extra
    int zoneId;

    @ViewById(R.id.goods_info)
    TextView mGoodsInfo;
    @ViewById(R.id.recommend_pos)
    TextView mRecommendPos;
    @ViewById(R.id.stockin_pos)
    ClearEditView mStockinPos;
    @ViewById(R.id.stockin_num)
    ClearEditView mStockinNum;
    /**
     * The last position resolved by a scan and sent as the target position id. It stays set even
     * if the position text is edited afterwards.
     */
    PositionInfo currentPosition;
    SoundPlayer sounds;

    @AfterViews
    void onInitUI() {
        ActivityUtils.setWidth(this, 0.8);
        setGoodsInfo();
        sounds = SoundPlayer.getInstance(this);
        // Starting with focus on the position field makes the first scan a position lookup.
        mStockinPos.requestFocus();
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        // Routes the scan by which field has focus. With neither field focused, the scan is
        // dropped.
        if (mStockinPos.hasFocus()) {
            onScanPosition(value);
        } else if (mStockinNum.hasFocus()) {
            onScanGoods(value);
        }
    }

    private void onScanPosition(String posNo) {
        api().base().getPositionByNo(app.getWarehouseId(), posNo)
                .done(result -> {
                    // A null result means the number matched no position, and any earlier
                    // currentPosition is kept.
                    if (result != null) {
                        currentPosition = result;
                        mStockinPos.setText(currentPosition.getPositionNo());
                    } else {
                        showAndSpeak(app, "货位错误。");
                    }
                })
                .fail(e -> {
                    // A failed request only speaks a prompt and leaves the state unchanged.
                    showAndSpeak(app, "请先扫货位。");
                });
    }

    private void onScanGoods(String barcode) {
        // The barcode match ignores case. The quantity field must hold an integer or be empty
        // (counted as 0), e.g. "3" becomes "4".
        if (barcode.equalsIgnoreCase(goodsInfo.getBarcode())) {
            String numText = mStockinNum.getText().toString();
            int num = TextUtils.isEmpty(numText) ? 0 : Integer.parseInt(numText);
            mStockinNum.setText(String.valueOf(num + 1));
            sounds.play(SoundPlayer.SOUND_NORMAL);
        } else {
            sounds.play(SoundPlayer.SOUND_ERROR);
        }
    }

    @Click(R.id.stockin_confirm)
    public void comitInfo(){
        // Returns silently while ErpServiceClient reports a request still pending.
        if (ErpServiceClient.hasPendingRequest())
            return;

        if (TextUtils.isEmpty(mStockinPos.getText())){
            showAndSpeak(app, "请扫入入库货位。");
            return;
        }
        // a typed position has no resolved position record
        if (currentPosition == null) {
            showAndSpeak(app, "请先扫货位。");
            return;
        }
        if (TextUtils.isEmpty(mStockinNum.getText())){
            showAndSpeak(app, "请输入入库数量。");
            return;
        }
        // For example, with a down number of 5, a quantity of 6 is rejected and 5 is accepted.
        if (Integer.parseInt(mStockinNum.getText().toString()) > goodsInfo.getDownNum()) {
            showAndSpeak(app, "数量不可大于放回数量");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("to_position_id", currentPosition.getRecId());
        // The source is the fixed PositionInfo.SPECIAL_SUPPLY_OFFSHELF id and batch_id is 0. Only
        // the target position and quantity come from the screen.
        map.put("from_position_id", PositionInfo.SPECIAL_SUPPLY_OFFSHELF);
        map.put("order_id", goodsInfo.getOrderId());
        map.put("spec_id", goodsInfo.getSpecId());
        map.put("defect", goodsInfo.getDefect());
        map.put("batch_id", 0);
        map.put("num", Integer.parseInt(String.valueOf(mStockinNum.getText())));
        map.put("zone_id", zoneId);
        api().shelve().specBackSupplyOrder(app.getWarehouseId(), map)
                .done(v -> {
                    showAndSpeak(app, "上架成功。");
                    Intent intent = new Intent();
                    // The quantity is read from the field again when the request succeeds, so it
                    // reflects the field's text at that moment.
                    intent.putExtra("move_num", Integer.parseInt(String.valueOf(mStockinNum.getText())));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                })
                .fail(e -> {
                    showAndSpeak(app, "上架失败，请重试。");
                });
    }

    private void setGoodsInfo() {
        mGoodsInfo.setText(
                GoodsInfoUtils.getInfo(
                        goodsShowMask,
                        goodsInfo.getGoodsName(),
                        goodsInfo.getShortName(),
                        goodsInfo.getGoodsNo(),
                        goodsInfo.getSpecNo(),
                        goodsInfo.getSpecName(),
                        goodsInfo.getSpecCode(),
                        goodsInfo.getBarcode()));
        mRecommendPos.setText(goodsInfo.getFromPositionNo());
        // The quantity field starts at the full down number, so confirming without scanning sends
        // all of it.
        mStockinNum.setText(String.valueOf(goodsInfo.getDownNum()));
    }
}
