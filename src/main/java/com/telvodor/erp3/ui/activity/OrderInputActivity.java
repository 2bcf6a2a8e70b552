/*
 * Collects order numbers for the calling screen. Each scan broadcast appends its value to a
 * comma-separated list in the input field. Submitting returns that text as the "order_list" result
 * extra, and cancelling just closes. Scans reach the screen as local broadcasts, and only while it
 * is resumed.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Window;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_order_input)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class OrderInputActivity extends BaseActivity {


    @App
    Erp3Application app;

    @ViewById(R.id.tv_order_input)
    ClearEditView mTvOrderInput;

    @AfterViews
    void onInitUI() {
        // The width ratio 0.8 goes to ActivityUtils.setWidth. The next line stops outside touches
        // from closing the screen, so only the submit and cancel buttons end it.
        ActivityUtils.setWidth(this, 0.8);
        setFinishOnTouchOutside(false);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        // Each scan adds the value plus a trailing comma after the text already in the field. For
        // example, "A1," followed by a scan of "B2" gives "A1,B2,".
        StringBuffer sb = new StringBuffer(mTvOrderInput.getText());
        sb.append(value).append(",");
        mTvOrderInput.setText(String.valueOf(sb));
    }

    @Click(R.id.submits)
    void submitInfo() {
        // When the field is empty, a prompt is spoken through the application and the screen stays
        // open with no result set.
        if (TextUtils.isEmpty(mTvOrderInput.getText())){
            app.speak("请扫入或输入入库单号");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("order_list", String.valueOf(mTvOrderInput.getText()));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Click(R.id.cancel)
    void cancel(){
        finish();
    }
}
