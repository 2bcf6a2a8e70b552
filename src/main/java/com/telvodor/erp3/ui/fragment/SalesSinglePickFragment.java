/*
 * Starting screen for a single pick: it keeps the chosen pick zone in app config, shows its zone
 * number, and lets the user change it through SelectZoneActivity_. A scanned barcode is sent with
 * the warehouse and zone to fetch a single pick order, and the result replaces this fragment with
 * SalesSinglePickGoodsFragment.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.Pref;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_single_pick)
public class SalesSinglePickFragment extends BaseFragment {
    @App
    Erp3Application app;

    @ViewById(R.id.pick_zone)
    TextView pickZone;

    /**
     * 0 means no zone is chosen; a scan then opens the zone picker instead of calling the server.
     */
    private int zoneId;
    /**
     * Read once in onInitUI and used by every later scan.
     */
    private short warehouseId;

    @AfterViews
    void onInitUI() {
        setTitle("热卖拣货");
        setHasOptionsMenu(true);
        warehouseId = app.getWarehouseId();
        zoneId = app.getInt("sales_single_pick_zone_id", 0);
        // The stored id is checked against the local Zone table; an id with no matching row is
        // treated as unset and reset to 0.
        List<Zone> zones = SugarRecord.find(Zone.class, "zone_id=" + zoneId);
        if (zones.isEmpty()) {
            zoneId = 0;
            pickZone.setText("请选择货区");
        } else {
            pickZone.setText(zones.get(0).getZoneNo());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
    }

    @Click(R.id.pick_zone)
    void onClickSelectZone() {
        SelectZoneActivity_.intent(this).type(NewZone.TYPE_PICK).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onZoneSelected(int resultCode, @OnActivityResult.Extra("zone_id") int zoneId, @OnActivityResult.Extra("zone_no") String zoneNo) {
        // A cancelled pick, or warehouse id 0, leaves both the current zone and the stored config
        // unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        short warehouseId = app.getWarehouseId();
        if (warehouseId == 0) {
            return;
        }
        // Persisted under the key onInitUI reads, so the choice is restored next time the view is
        // built.
        app.putConfig("sales_single_pick_zone_id", zoneId);
        this.zoneId = zoneId;
        pickZone.setText(zoneNo);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (zoneId == 0) {
            onClickSelectZone();
            return;
        }
        // The goods fragment receives the zoneId current when the response arrives, since the
        // lambda reads the field at that moment.
        api().pick().fetchSinglePickOrder(warehouseId, zoneId, barcode).done(salesSinglePickOrder -> {
            SalesSinglePickGoodsFragment fragment = SalesSinglePickGoodsFragment_.builder().salesSingleOrder(salesSinglePickOrder).zoneId(zoneId).build();
            getContainer().replaceFragment(fragment, "SalesSinglePickGoodsFragment", null);
        });
    }
}
