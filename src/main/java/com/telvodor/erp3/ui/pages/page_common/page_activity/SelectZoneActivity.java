/*
 * Lets the user pick a zone and returns its id, its display text and the requested type in the
 * result intent. Zones come either from the local NewZone table, filtered by type in the query, or
 * from the API through refreshZones. applyZones optionally caches the API response and then
 * filters it in memory by the same rules. showAllRealZone always fetches from the API and keeps
 * only type 3 zones and type 2 zones with a non-zero supply source. showCurrent always fetches,
 * after the cached list has been shown.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;

import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@SuppressLint("NonConstantResourceId")
@EActivity(R.layout.act_select_zone)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SelectZoneActivity extends BaseActivity {
    @App
    Erp3Application application;
    @ViewById(R.id.zone_gv)
    ListView zoneList;
    @Extra
    boolean persist = true;
    /**
     * Zero means no type was requested. Any other value keeps only zones of exactly that type.
     */
    @Extra("type")
    byte zoneType;
    /**
     * When this is zero, refreshZones uses the application's current warehouse instead.
     */
    @Extra("mWarehouseId")
    short warehouseId;
    @Extra
    boolean showTemporary = false;
    @Extra
    boolean showAllRealZone = false;
    @Extra
    boolean showCurrent = false;
    ModelAdapter<NewZone> zoneAdapter;

    private void applyZones(List<NewZone> newZones) {
        // Only persisting callers replace the cached table; for other callers the response is
        // shown without touching the database.
        if (persist) {
            SQLite.delete(NewZone.class).execute();
            zoneAdapter.saveAll(newZones);
        }
        // The response list itself is pruned in place by filterZones. The rows were saved before
        // pruning, so the table keeps zones of every type.
        filterZones(newZones);
    }

    /**
     * Takes null to mean "read from the table", or a fetched list to prune in place. It returns
     * whether anything is left to show. Example with zoneType 0 and showCurrent false: zones of
     * types 1, 5 and 6 come in, and only the type 1 zone stays. With showAllRealZone the list must
     * not be null; init never passes null in that mode.
     */
    private boolean filterZones(List<NewZone> zones) {
        if (showAllRealZone) {
            // keep type 3 zones and type 2 zones that have a supply source zone
            Iterator<NewZone> iterator = zones.iterator();
            while (iterator.hasNext()) {
                NewZone zone = iterator.next();
                switch (zone.getType()) {
                    case 2:
                        if (zone.getSupplySourceZone() == 0) {
                            iterator.remove();
                        }
                        break;
                    case 3:
                        break;
                    default:
                        iterator.remove();
                        break;
                }
            }
        } else {
            // This branch applies in SQL the same type rules that the else branch applies in
            // memory.
            if (null == zones) {
                if (zoneType == 0) {
                    if( showCurrent) {
                        zones = SQLite.select().from(NewZone.class).where(NewZone_Table.type.isNot(5)).queryList();
                    }else{
                        zones = SQLite.select().from(NewZone.class).where(NewZone_Table.type.isNot(5), NewZone_Table.type.isNot(6)).queryList();
                    }
                } else {
                    zones = SQLite.select().from(NewZone.class).where(NewZone_Table.type.is((int) zoneType)).queryList();
                }
            } else {
                Iterator<NewZone> iterator = zones.iterator();
                while (iterator.hasNext()) {
                    int type = iterator.next().getType();
                    // When a type was requested, only exact matches stay. Otherwise type 5 is
                    // always removed, and type 6 is removed unless showCurrent is set.
                    if (zoneType != 0 ? type != zoneType : type == 5 || (type == 6 && !showCurrent)) {
                        iterator.remove();
                    }
                }
            }
        }

        // The extra entry is added only to a non-empty list, so an empty result still returns
        // false and makes init fetch.
        if (!zones.isEmpty() && showTemporary) {
            zones.add(new NewZone(-7, 3, warehouseId, "补货暂存"));
        }

        zoneList.setAdapter(new ArrayAdapter<NewZone>(this, android.R.layout.simple_list_item_1, zones));
        return !zones.isEmpty();
    }

    private void refreshZones() {
        // A warehouseId extra of 0 means "use the application's current warehouse".
        short whId = (warehouseId == 0) ? application.getWarehouseId() : warehouseId;
        // This local shadows the zoneType field. It is only sent to the API; the in-memory
        // filtering still uses the field.
        int zoneType =  showCurrent? -6 : -1;
        getApiService().base().getZoneList(whId, zoneType).done(this::applyZones);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Item id 1 is never checked, because onOptionsItemSelected refreshes for any item.
        menu.add(0, 1, 0, "刷新").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        refreshZones();
        return super.onOptionsItemSelected(item);
    }

    @AfterViews
    void init() {
        initToolbar();
        setTitle("货区选择");
        zoneAdapter = FlowManager.getModelAdapter(NewZone.class);
        if (showAllRealZone) {
            refreshZones();
        } else if (!filterZones(null) || showCurrent ) {
            refreshZones();
        }
    }

    @ItemClick(R.id.zone_gv)
    void onZoneSelected(NewZone zone) {
        final Intent intent = new Intent();
        intent.putExtra("zone_id", zone.getZoneId());
        // With showAllRealZone, the text gets one of two prefixes: one for type 2 and the other
        // for any other type. Otherwise the text is the zone's toString.
        intent.putExtra("zone_no", showAllRealZone ? (zone.getType() == 2 ? "拣货区：" : "备货区：") + zone : zone.toString());
        // Echoes the requested type (0 if none was requested), not the chosen zone's own type.
        intent.putExtra("type", zoneType);
        setResult(RESULT_OK, intent);
        finish();
    }
}
