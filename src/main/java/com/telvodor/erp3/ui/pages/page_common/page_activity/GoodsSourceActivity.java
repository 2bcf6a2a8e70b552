/*
 * Lets the user choose where goods come from, either by tapping one of three fixed special
 * positions or, unless showPositionInput is set, by scanning a position number that is looked up
 * in the current warehouse. Either path ends in returnResult, which hands the PositionInfo back
 * under position_info with RESULT_OK and finishes the activity.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.DialogUtils2;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_goods_source)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class GoodsSourceActivity extends BaseActivity {

    @App
    Erp3Application app;

    @ViewById(R.id.inputPanel)
    LinearLayout inputPanel;

    @ViewById(R.id.keyword)
    ClearEditView searchInput;

    @ViewById(R.id.position_list)
    ListView positionList;

    /**
     * When true, the input panel is hidden and scan broadcasts are ignored, leaving only the fixed
     * list.
     */
    @Extra("showPositionInput")
    boolean showPositionInput;

    List<String> options;

    @AfterViews
    public void setupViews() {
        DialogUtils2.setWindowWidthRatio(this, 0.8);

        searchInput.setText("");
        options = new ArrayList<>();

        // List order is tied to the switch in onPositionOptionClicked: positions 0, 1 and 2 map to
        // the refund, other and purchase special record ids.
        options.add(getString(R.string.brush));
        options.add(getString(R.string.temp));
        options.add(getString(R.string.defective));

        positionList.setAdapter(new ArrayAdapter<>(this, R.layout.item_simple_list_item_big_text, options));

        if (showPositionInput) {
            inputPanel.setVisibility(View.GONE);
        }
    }

    @ItemClick(R.id.position_list)
    public void onPositionOptionClicked(int position) {
        // Example: tapping the second row gives a PositionInfo whose positionNo is the temp string
        // and whose recId is SPECIAL_OTHER_OFFSHELF.
        PositionInfo info = new PositionInfo();
        info.setPositionNo(options.get(position));

        switch (position) {
            case 0:
                info.setRecId(PositionInfo.SPECIAL_REFUND_OFFSHELF);
                break;
            case 1:
                info.setRecId(PositionInfo.SPECIAL_OTHER_OFFSHELF);
                break;
            case 2:
                info.setRecId(PositionInfo.SPECIAL_PURCHASE_OFFSHELF);
                break;
            case 3:
                info.setRecId(0);
                break;
        }
        returnResult(info);
    }

    /**
     * Registered in onResume and removed in onPause, so scans that arrive while the activity is in
     * the background are not received.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanResult(@Receiver.Extra("value") String value) {
        if (showPositionInput) {
            return;
        }
        // Only the success callback is handled here, so the activity closes only when the lookup
        // succeeds.
        getApiService().positionApi().getPositionByNo(app.getWarehouseId(), value).done(positionInfo -> {
            fillAndReturn(positionInfo);
        });
    }

    private void fillAndReturn(PositionInfo info) {
        // Shows the resolved number in the search box before finishing.
        searchInput.setText(info.getPositionNo());
        returnResult(info);
    }

    private void returnResult(PositionInfo positionInfo) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("position_info", positionInfo);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
