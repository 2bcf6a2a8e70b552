/*
 * A window at 80% of the screen width for shelving goods out of a case. It shows one goods line,
 * lets a scan change the target position, and sends the chosen quantity to the shelve service.
 * caseId and caseShelveGoods arrive as intent extras, and onInit fills the fields once the views
 * are bound. onScanBarcode updates both the display and the record's position, and shelveGoods
 * returns the record with its remaining quantity.
 */
package com.telvodor.erp3.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_case_goods_shelve)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class CaseGoodsShelveActivity extends BaseActivity {
    @ViewById(R.id.goods_name)
    TextView tvGoodsName;
    @ViewById(R.id.position_no)
    TextView tvPositionNo;
    @ViewById(R.id.shelve_num)
    ClearEditView tvShelveNum;

    @Extra
    int caseId;
    @Extra
    SalesBatchPickGoodsDetail caseShelveGoods;
    /**
     * Last position found by a scan; null until a lookup succeeds.
     */
    PositionInfo positionInfo;

    @App
    Erp3Application app;

    @AfterViews
    public void onInit() {
        ActivityUtils.setWidth(this, 0.8);
        // When a spec name is present, it follows the goods name after two spaces.
        tvGoodsName.setText(caseShelveGoods.getGoodsName() + (TextUtils.isEmpty(caseShelveGoods.getSpecName()) ?  "" : ("  " + caseShelveGoods.getSpecName())));
        tvPositionNo.setText(String.valueOf(caseShelveGoods.getPositionNo()));
        tvShelveNum.setText(String.valueOf(caseShelveGoods.getNum()));
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // The scanned text is looked up as a position number in the app's warehouse. The record
        // keeps the new position id, which shelveGoods then sends. A failed lookup leaves the
        // previous position in place.
        api().base().getPositionByNo(app.getWarehouseId(), barcode).done(positionInfo -> {
            this.positionInfo = positionInfo;
            tvPositionNo.setText(positionInfo.getPositionNo());
            caseShelveGoods.setPositionNo(this.positionInfo.getPositionNo());
            caseShelveGoods.setPositionId(this.positionInfo.getRecId());
        });
    }

    @Click(R.id.up_shelve)
    public void shelveGoods() {
        int shelveNum;
        // An empty field means shelving the whole quantity in the case. Text that is not a valid
        // whole number is rejected with a message.
        if (TextUtils.isEmpty(tvShelveNum.getText())) {
            shelveNum = caseShelveGoods.getNum();
        } else {
            try {
                shelveNum = Integer.parseInt(tvShelveNum.getText().toString());
            } catch (NumberFormatException e) {
                showAndSpeak(app, "请输入正确的上架数量。");
                return;
            }
        }
        // With 10 in the case, an entry of 12 is refused and an entry of 4 goes through.
        if (shelveNum > caseShelveGoods.getNum()) {
            showAndSpeak(app, "上架数量不可大于筐内数量。");
            return;
        }
        final int shelveNum1 = shelveNum;
        // The success lambda uses the final copy of the quantity.
        api().shelve().upShelve(caseId, caseShelveGoods.getSpecId(), shelveNum, caseShelveGoods.getPositionId()).done(v -> {
            showAndSpeak(app, "上架成功。");
            // The record returned under case_goods carries the quantity still left: 10 in the case
            // minus 4 shelved gives 6.
            caseShelveGoods.setNum(caseShelveGoods.getNum() - shelveNum1);
            Intent intent = new Intent();
            intent.putExtra("case_goods", caseShelveGoods);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

}
