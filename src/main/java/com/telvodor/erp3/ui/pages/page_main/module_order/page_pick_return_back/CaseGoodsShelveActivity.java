/*
 * Shelves some quantity of one case goods row onto a scanned position. A scanned position code is
 * looked up through the API in the current warehouse; submit checks the position and quantity,
 * calls the shelve API, and on success returns the goods with its remaining quantity under
 * CASE_GOODS_EXTRA. When the stored option "pick_return_f_opt_type" is 1, the manual controls are
 * hidden and each scanned position shelves one unit at once.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsData;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.NumberUtils2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

/**
 * 寄存架上商品执行上架操作
 */
@WindowFeature(Window.FEATURE_NO_TITLE)
@EActivity(R.layout.shelve_activity_possess_shelve)
public class CaseGoodsShelveActivity extends BaseActivity {
    @App
    Erp3Application app;

    @Extra
    CaseGoodsData goods;
    @Extra
    int caseId;

    @ViewById(R.id.goods_name)
    TextView goodsNameText;
    @ViewById(R.id.position_no)
    TextView positionText;
    @ViewById(R.id.et_sheve_num)
    ClearEditView numEdit;
    @ViewById(R.id.et_sheve_scan_position)
    ClearEditView positionEdit;
    @ViewById(R.id.editText)
    LinearLayout controlsLayout;
    @ViewById(R.id.shelve_button)
    Button submitButton;

    PositionInfo position;

    boolean autoSubmit;

    @AfterViews
    public void initUI() {
        DialogUtils2.setWindowWidthRatio(this, 0.97);
        // The spec name follows the goods name after two spaces, and only when it is not empty.
        goodsNameText.setText(goods.getGoodsName() + (TextUtils.isEmpty(goods.getSpecName()) ? "" : "  " + goods.getSpecName()));
        positionText.setText(String.valueOf(goods.getPositionNo()));
        numEdit.setText(String.valueOf(goods.getNum()));

        positionEdit.setInputType(InputType.TYPE_NULL); //屏蔽虚拟键盘
        autoSubmit = (KVCache.getInstance().getIntWithDefault("pick_return_f_opt_type", 0) == 1);
        if (autoSubmit) {
            controlsLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanResult(@Receiver.Extra("value") String barcode) {
        // Each scan replaces any earlier position; the lookup uses the app's current warehouse id.
        getApiService().base().getPositionByNo(app.getWarehouseId(), barcode).done(this::applyPosition);
    }

    private void applyPosition(PositionInfo positionInfo) {
        position = positionInfo;
        positionEdit.setText(position.getPositionNo());

        if (autoSubmit) {
            // In auto mode the quantity is forced to one before submitting, so each scan shelves a
            // single unit; otherwise focus moves to the quantity field for manual entry.
            numEdit.setText("1");
            submit();
        } else {
            numEdit.requestFocus();
        }
    }

    @Click(R.id.shelve_button)
    public void submit() {
        // Both the field text and a looked-up position are required; text without a successful
        // lookup is not enough.
        if (TextUtils.isEmpty(positionEdit.getText().toString()) || position == null) {
            showAndSpeak(getStringRes(R.string.tips_select_shelve_position));
            return;
        }

        // An empty quantity field means the whole remaining quantity: with 5 left, empty gives 5
        // and "3" gives 3.
        final int num = TextUtils.isEmpty(numEdit.getText()) ? goods.getNum() : NumberUtils2.parseInt(numEdit.getText());

        // A quantity above what the row holds is refused before any request, e.g. 6 when 5 remain.
        if (num > goods.getNum()) {
            showAndSpeak(getStringRes(R.string.tips_shelve_more_than_total));
            return;
        }

        getApiService().stock().shelveCaseGoods(caseId, goods.getSpecId(), num, position.getRecId()).done(r -> onShelveSuccess(num, r));
    }

    private void onShelveSuccess(int num, Void v) {
        showAndSpeak(getStringRes(R.string.tips_shelve_success));
        // The remaining quantity is what goes back: 5 minus 3 shelved leaves 2, and 0 makes the
        // list remove the row.
        goods.setNum(goods.getNum() - num);

        Intent data = new Intent();
        data.putExtra(CaseGoodsListFragment_.CASE_GOODS_EXTRA, goods);
        setResult(RESULT_OK, data);

        finish();
    }
}
