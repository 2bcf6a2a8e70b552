/*
 * Small dialog-style activity for entering order numbers by typing or scanning, with each scan
 * appended and followed by a comma. OK returns the text to the caller under "order_list" with
 * RESULT_OK, and Cancel finishes without setting a result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Window;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_order_input)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class OrderInputActivity extends BaseActivity {

    @ViewById(R.id.et_order_input)
    ClearEditView orderEdit;

    @AfterViews
    void initUI() {
        // The window takes 80% of the screen width and does not close on a touch outside it.
        DialogUtils2.setWindowWidthRatio(this, 0.8);
        setFinishOnTouchOutside(false);
    }

    @Click(R.id.btn_cancel)
    void onCancelClick() {
        finish();
    }

    @Click(R.id.btn_ok)
    void onConfirmClick() {
        // Empty text shows a toast and keeps the activity open.
        if(TextUtils.isEmpty(orderEdit.getText())) {
            ToastUtils.showToast(getString(R.string.prompt_input_no_empty));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("order_list", String.valueOf(orderEdit.getText()));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Receiver(actions = "android.intent.action.SCANRESULT",
            local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Example: text "A1," plus scan "B2" gives "A1,B2,", and the field is replaced with the
        // joined string.
        StringBuffer buffer = new StringBuffer(orderEdit.getText()).append(barcode).append(",");
        orderEdit.setText(String.valueOf(buffer));
    }
}
