/*
 * Puts one goods line back onto a shelf position. The screen shows the goods and the position it
 * came from, lets the user scan a target position and a quantity, and sends a shelve-return
 * request for the current warehouse. A scan goes to whichever input has focus: in the position
 * input it starts a position lookup, and in the quantity input a matching goods barcode adds one.
 * On success the moved quantity is returned as move_num with RESULT_OK and the screen closes.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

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
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.SoundEffectPlayer;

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

@EActivity(2131492941)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SalesShelveReturnActivity extends BaseActivity {

    @ViewById(R.id.goods_info)
    TextView goodsInfoView;

    @ViewById(R.id.from_position)
    TextView fromPositionView;

    @ViewById(R.id.position_input)
    ClearEditView positionInput;

    @ViewById(R.id.quantity_input)
    ClearEditView quantityInput;

    @Extra
    SalesSupplyOrderDetail goodsDetail;

    /**
     * Passed to GoodsInfoUtils.getInfo together with the goods fields to build the goods text.
     */
    @Extra
    int showMask;

    /**
     * Sent unchanged as zone_id in the request.
     */
    @Extra
    int zoneId;

    /**
     * Set only by a successful position lookup. onConfirmClick also requires its position number
     * to equal the input text, so editing the text after a scan blocks sending until the next
     * scan.
     */
    PositionInfo targetPosition;

    @App
    Erp3Application app;

    /**
     * Set in initViews; onQuantityScan plays sound 1 for a matching goods barcode and sound 4 for
     * any other barcode.
     */
    SoundEffectPlayer feedback;

    @AfterViews
    void initViews() {

        // Sets the window width ratio to 0.8.
        DialogUtils2.setWindowWidthRatio(this, 0.8);

        fillGoodsInfo();

        feedback = SoundEffectPlayer.getInstance(this);

        // Focus starts in the position input, so the first scan is treated as a position barcode.
        positionInput.requestFocus();
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanResult(@Receiver.Extra("value") String barcode) {
        // A scan arriving while neither input has focus is dropped.
        if (positionInput.hasFocus()) {
            queryPosition(barcode);
        } else if (quantityInput.hasFocus()) {
            onQuantityScan(barcode);
        }
    }

    @Click(R.id.confirm)
    public void onConfirmClick() {
        // Stops a second request from being sent while an API request is still in flight.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(2131821295));
            return;
        }

        // For example, scanning A-01 loads targetPosition A-01; if the user then types A-02, the
        // texts differ and the prompt to scan the position is shown.
        if (TextUtils.isEmpty(positionInput.getText()) || targetPosition == null
                || !TextUtils.equals(positionInput.getText(), targetPosition.getPositionNo())) {
            showAndSpeak("请扫入入库货位。");
            return;
        }

        if (TextUtils.isEmpty(quantityInput.getText())) {
            showAndSpeak("请输入入库数量。");
            return;
        }

        // For example, with a down quantity of 5, an entry of 6 is rejected and 5 is accepted.
        if(NumberUtils2.parseInt(quantityInput.getText()) > goodsDetail.getDownNum()){
            showAndSpeak("数量不可大于放回数量");
            return;
        }
        Map<String, Object> item = new HashMap<>();
        item.put("to_position_id", targetPosition.getRecId());
        // The source is always the special supply-offshelf position and the batch is always 0;
        // only the target position, quantity and zone come from user input or extras.
        item.put("from_position_id", PositionInfo.SPECIAL_SUPPLY_OFFSHELF);
        item.put("order_id", goodsDetail.getOrderId());
        item.put("spec_id", goodsDetail.getSpecId());
        item.put("defect", goodsDetail.getDefect());
        item.put("batch_id", 0);
        item.put("num", NumberUtils2.parseInt(quantityInput.getText()));
        item.put("zone_id", zoneId);

        // The result arrives asynchronously; the screen stays open until onShelveSuccess closes
        // it.
        getApiService()
                .stockApi().submitShelveReturn(app.getWarehouseId(), item)
                .done(this::onShelveSuccess)
                .fail(this::onShelveFailure);
    }

    // Scanning the goods barcode into the quantity field adds one piece
    private void onQuantityScan(String barcode) {
        // The barcode comparison ignores case. For example, a matching scan with 3 in the field
        // sets it to 4.
        if (barcode.equalsIgnoreCase(goodsDetail.getBarcode())) {
            int quantity = NumberUtils2.parseInt(quantityInput.getText());
            quantityInput.setText(String.valueOf(quantity + 1));
            feedback.playSound(1);
        } else {
            feedback.playSound(4);
        }
    }

    private void queryPosition(String barcode) {
        getApiService().positionApi()
                .getPositionByNo(app.getWarehouseId(), barcode)
                .done(this::onPositionLoaded)
                .fail(this::onPositionFailure);
    }

    private void fillGoodsInfo() {
        goodsInfoView.setText(GoodsInfoUtils.getInfo(
                showMask,
                goodsDetail.getGoodsName(),
                goodsDetail.getShortName(),
                goodsDetail.getGoodsNo(),
                goodsDetail.getSpecNo(),
                goodsDetail.getSpecName(),
                goodsDetail.getSpecCode(),
                goodsDetail.getBarcode()
        ));

        fromPositionView.setText(goodsDetail.getFromPositionNo());
        // The quantity starts at the full down quantity, so a goods scan afterwards counts on top
        // of it: 5 becomes 6, which onConfirmClick then rejects.
        quantityInput.setText(String.valueOf(goodsDetail.getDownNum()));
    }

    private void onShelveSuccess(Void result) {
        showAndSpeak("上架成功。");
        Intent intent = new Intent();
        // The field is parsed again at success time, so the caller receives whatever the field
        // holds at that moment.
        intent.putExtra("move_num",NumberUtils2.parseInt(quantityInput.getText()));
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    private void onShelveFailure(RequestError error) {
        showAndSpeak("上架失败，请重试。");
    }

    private void onPositionLoaded(PositionInfo position) {
        if (position != null) {
            // Writes the position number into the input, so the equality check in onConfirmClick
            // passes.
            targetPosition = position;
            positionInput.setText(position.getPositionNo());
        } else {
            // The lookup succeeded but returned no position; targetPosition keeps its earlier
            // value.
            showAndSpeak("货位错误。");
        }
    }

    private void onPositionFailure(RequestError error) {
        // The lookup request failed; targetPosition keeps any earlier value.
        showAndSpeak("请先扫货位。");
    }

}
