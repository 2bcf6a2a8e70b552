/*
 * Dialog-sized screen that takes a case number, typed or scanned, and hands it back to the caller.
 * A scan fills the input and confirms at once. Confirm returns the text in the extra case_no with
 * RESULT_OK, while cancel finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.DialogUtils2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_case_bar_code)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class CaseInputActivity extends BaseActivity {

    @ViewById(R.id.tv_notice)
    TextView tvNotice;
    @ViewById(R.id.tv_hint)
    TextView tvHint;
    @ViewById(R.id.caseNoInput)
    ClearEditView caseNoInput;

    @AfterViews
    void initViews() {
        // The window takes 80% of the screen width, and taps outside it do not close it.
        DialogUtils2.setWindowWidthRatio(this, 0.8);
        tvHint.setText(getString(R.string.addgoods_casebox_confirm_hint));
        setFinishOnTouchOutside(false);
        tvNotice.setVisibility(View.VISIBLE);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanResult(@Receiver.Extra("value") String cardno) {
        caseNoInput.setText(cardno);
        onConfirmClick();
    }

    @Click(R.id.bt_confirm)
    void onConfirmClick() {
        // An empty input, including one left by an empty scan, shows a toast and keeps the screen
        // open.
        if (TextUtils.isEmpty(caseNoInput.getText())) {
            ToastUtils.showToast(getString(R.string.addgoods_casebox_confirm_empty_msg));
        } else {
            Intent intent = new Intent();
            intent.putExtra("case_no", String.valueOf(caseNoInput.getText()));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Click(R.id.bt_cancel)
    void onCancelClick() {
        finish();
    }
}
