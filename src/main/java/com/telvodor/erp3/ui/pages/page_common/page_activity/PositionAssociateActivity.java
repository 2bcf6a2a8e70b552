/*
 * Shows the storage positions near a scanned position code and returns the one the user taps. Each
 * scan result arriving as a local broadcast asks the API for up to 20 nearby positions in the
 * current warehouse, fills the list with them and scrolls to the scanned code. A tap registers the
 * chosen code as a wrong barcode through the pick API, then puts that code in the result under
 * EXTRA_POSITION_NO and closes the screen.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.WrongBarcode;

import java.util.List;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_position_associate)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class PositionAssociateActivity extends BaseActivity {

    public static final String EXTRA_POSITION_NO = "position_no";
    @App
    Erp3Application app;

    @ViewById(R.id.lv_position_list)
    ListView lvPositionList;

    List<String> positionList;

    /**
     * Registered in onResume and unregistered in onPause, and only for local broadcasts, so scans
     * are handled only while this screen is in the foreground.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT",
            registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanBarcode(@Receiver.Extra("value") final String position_no) {
        api().base().getNearbyPositions(app.getWarehouseId(), position_no, 20).done(result -> {
            // The list is kept so that a tap can map the row index back to its position code.
            positionList = result;
            ArrayAdapter<String> adapter = new ArrayAdapter<>(PositionAssociateActivity.this, android.R.layout.select_dialog_singlechoice, result);
            lvPositionList.setAdapter(adapter);
            int i = result.indexOf(position_no);
            lvPositionList.setSelection(i);
        });
    }

    @ItemClick(R.id.lv_position_list)
    void onItemClickPosition(int position) {
        // Taps before the first scan result has arrived are ignored.
        if (positionList == null) {
            return;
        }

        final String position_no = positionList.get(position);
        WrongBarcode param = new WrongBarcode();
        param.setBarcode(position_no);
        // TODO 服务端返回错误时应该怎么处理
        api().pick().registerWrongBarcode(app.getWarehouseId(), 1, param).always((state, resolve, reject) -> {
            Intent intent = new Intent();
            intent.putExtra(PositionAssociateActivity.EXTRA_POSITION_NO, position_no);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }
}
