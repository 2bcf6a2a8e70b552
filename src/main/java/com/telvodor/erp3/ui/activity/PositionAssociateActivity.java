/*
 * Lets the user pick a storage position close to a scanned one. Each scan asks the base API for
 * nearby position numbers in the current warehouse and shows them as single-choice rows. Tapping a
 * row registers that number as a wrong barcode through the pick API. Whatever the outcome of that
 * call, the screen returns the number as the "position_no" result and closes.
 */
package com.telvodor.erp3.ui.activity;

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
public class PositionAssociateActivity extends BaseActivity{

    @App
    Erp3Application app;

    @ViewById(R.id.lv_position_list)
    ListView lvPositionList;
    /**
     * Holds the list from the latest nearby-position lookup. It is null until the first result
     * arrives and is replaced by each later scan.
     */
    List<String> positionList;

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        api().base().getNearbyPositions(app.getWarehouseId(), value, 20)
                .done(result -> {
                    positionList = result;
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                            android.R.layout.select_dialog_singlechoice, positionList);
                    lvPositionList.setAdapter(adapter);
                    // Moves the list to the row that matches the scanned value so that row is
                    // visible.
                    int index = positionList.indexOf(value);
                    lvPositionList.setSelection(index);
                });
    }

    @ItemClick(R.id.lv_position_list)
    void onItemClickPosition(int position) {
        // Ignores taps made before any lookup has completed.
        if (positionList == null)
            return;

        final String positionNo = positionList.get(position);
        WrongBarcode wrongBarcode = new WrongBarcode();
        wrongBarcode.setBarcode(positionNo);
        api().pick().registerWrongBarcode(app.getWarehouseId(), 1, wrongBarcode)
                .always((state, v, e) -> {
                    Intent i = new Intent();
                    i.putExtra("position_no", positionNo);
                    setResult(Activity.RESULT_OK, i);
                    finish();
                });
    }
}
