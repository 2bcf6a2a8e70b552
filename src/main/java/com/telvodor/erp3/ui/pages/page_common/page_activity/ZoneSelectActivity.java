/*
 * Loads every zone of the current warehouse, saves them to the local table, and lists only those
 * whose type equals distributeNo. A row tap returns that zone with a null aisle; the adapter's
 * click listener can return a zone with a chosen aisle, and its other listener toggles which
 * zone's aisles are open.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.content.Intent;
import android.view.Window;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.ZoneSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

/**
 * Chooses a zone of the type given as distributeNo, optionally one of its aisles (the arrow opens
 * them). Returns zone_id, zone_no, the requested type and the aisle.
 */
@EActivity(R.layout.act_select_zone)
@WindowFeature({Window.FEATURE_NO_TITLE})
public class ZoneSelectActivity extends BaseActivity {

    @App
    Erp3Application app;

    @ViewById(R.id.zone_gv)
    ListView zoneListView;

    @Extra
    byte distributeNo;

    @Extra
    boolean isPreferred;

    private final List<NewZone> zones = new ArrayList<>();
    private ZoneSelectAdapter adapter;

    @AfterViews
    void init() {
        initToolbar();
        setTitle("货区选择");
        adapter = new ZoneSelectAdapter(zones, this);
        adapter.setListener(this::toggleAisles);
        adapter.setClickListener(this::returnResult);
        zoneListView.setAdapter(adapter);
        // Only a successful reply is handled; on failure the list stays empty.
        getApiService().base().getZoneList(app.getWarehouseId(), -1).done(this::showZones);
    }

    private void showZones(List<NewZone> list) {
        // the pages that asked read the chosen zone back from the local table by its id
        FlowManager.getModelAdapter(NewZone.class).saveAll(list);
        // The adapter holds this same list object, so it is cleared and refilled in place rather
        // than replaced.
        zones.clear();
        for (NewZone zone : list) {
            if (zone.getType() == distributeNo) {
                zones.add(zone);
            }
        }
        adapter.notifyDataSetChanged();
    }

    // Only one zone shows its aisles at a time.
    private void toggleAisles(NewZone zone) {
        // The state is read before the loop resets all flags, so tapping the open zone closes it:
        // a flag of 1 gives open false and every zone ends at 0.
        boolean open = zone.isFlag() != 1;
        for (NewZone item : zones) {
            item.setFlag(0);
        }
        zone.setFlag(open ? 1 : 0);
        adapter.setZoneAisles(zone.getDistributeNo());
        adapter.notifyDataSetChanged();
    }

    @ItemClick(R.id.zone_gv)
    void onZoneClick(NewZone zone) {
        returnResult(zone, null);
    }

    private void returnResult(NewZone zone, String aisle) {
        Intent intent = new Intent();
        intent.putExtra("zone_id", zone.getZoneId());
        // zone_no is the zone's toString text.
        intent.putExtra("zone_no", zone.toString());
        // type echoes the requested distributeNo as a byte extra, so readers need getByteExtra.
        intent.putExtra("type", distributeNo);
        // Null when the result came from a plain row tap.
        intent.putExtra("aisle", aisle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
