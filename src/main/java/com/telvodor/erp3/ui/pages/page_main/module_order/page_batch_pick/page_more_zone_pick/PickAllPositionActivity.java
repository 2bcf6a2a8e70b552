/*
 * Lets the user pick any position in one zone and returns it to the caller. After the views bind,
 * it loads the zone's positions for the current warehouse and lists them. A tap on a row or a scan
 * that matches a position number sets RESULT_OK with the position under
 * MoreZonePickListFragment_.POSITION_DETAIL_EXTRA and then finishes. This is the key that
 * MoreZonePickListFragment_ reads for REQUEST_PICK_SELECT_ALL_PICK_POSITION.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_more_zone_pick;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_pick_all_position)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class PickAllPositionActivity extends BaseActivity {

    @ViewById(R.id.list_view)
    ListView listView;

    @App
    Erp3Application app;

    @Extra("j")
    int zoneId;

    ShowAllPickPositionAdapter adapter;
    List<PickPositionData> positions;

    @AfterViews
    void loadPositions() {
        // The query is asynchronous, so positions stays null until the done callback runs.
        getApiService().getStock().queryZonePositions(app.getWarehouseId(), zoneId, false).
                done(positions -> showPositions(positions));
    }

    private void showPositions(List positions) {
        this.positions = positions;
        adapter = new ShowAllPickPositionAdapter(this.positions);
        listView.setAdapter(adapter);
    }

    @ItemClick(R.id.list_view)
    void onPositionItemClick(int position) {
        returnPositionResult(positions.get(position));
    }

    /**
     * The receiver is active only between onResume and onPause, and listens to local broadcasts
     * only.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT",
            local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanResult(@Receiver.Extra(value = "value") String barcode) {
        // Scans that arrive before the positions load are ignored.
        if (positions == null) {
            return;
        }
        // The match ignores case. If nothing matches, an error is shown and spoken, and the
        // activity stays open for another scan.
        PickPositionData positionData = StreamSupport.stream(positions)
                .filter(data -> barcode.equalsIgnoreCase(data.getPositionNo()))
                .findAny().orElse(null);

        if (positionData == null) {
            showAndSpeak("货位错误");
            return;
        }

        returnPositionResult(positionData);
    }

    private void returnPositionResult(PickPositionData positionData) {
        Intent intent = new Intent();
        // The position is put under the key the list fragment reads in onActivityResult.
        intent.putExtra(MoreZonePickListFragment_.POSITION_DETAIL_EXTRA, positionData);
        PickAllPositionActivity.this.setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
