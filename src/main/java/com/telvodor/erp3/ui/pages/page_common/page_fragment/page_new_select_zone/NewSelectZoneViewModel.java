/*
 * Loads the zones the picker offers and returns the user's choice to the previous route. On start
 * it filters the locally cached NewZone rows by the state's type and flags. Only when that gives
 * nothing does it query the server, optionally replace the cache, and filter the server list the
 * same way. Picking a zone, or one of its distribute numbers fetched on demand, packs the type,
 * zone and number into a Bundle and pops back with it.
 */
package com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.Iterator;
import java.util.List;

public class NewSelectZoneViewModel extends RouteFragment.RouteViewModel<NewSelectZoneState> {

    private ErpServiceApi serviceApi;
    private Erp3Application erpApp;

    /**
     * Every zone's numbers are cleared first, so only the tapped zone shows a list once the server
     * answers. The query uses the app's warehouse, not the state's.
     */
    public void loadDistributeNos(NewZone zone) {
        for (NewZone newZone : getStateValue().zoneList) {
            newZone.getDistributeNo().clear();
        }
        LoadingDialog.setLoading(true);
        serviceApi.getShelve().queryDistributeNoList(erpApp.getWarehouseId(), zone.getZoneId()).done(distributeNos -> applyDistributeNo(zone, distributeNos));
    }

    private void applyDistributeNo(NewZone zone, List distributeNos) {
        LoadingDialog.setLoading(false);
        zone.setDistributeNo(distributeNos);
        getStateValue().refresh();
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is bound to the lifecycle and tagged with this instance's hash code.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        erpApp = Erp3Application.getInstance();

        // filterZones returns false when no cached zone matches, and only in that case does a
        // server load start here.
        if (!filterZones(null)) {
            loadZones();
        }
    }

    private void loadZones() {
        short warehouseId = getStateValue().getWarehouseId();
        // Zero means the caller gave no warehouse, so the app's current one is used.
        if (warehouseId == 0) {
            warehouseId = Erp3Application.getInstance().getWarehouseId();
        }
        serviceApi.getBase().queryZoneList(warehouseId, -1).done(zones -> persistZones(zones));
    }

    private void persistZones(List<NewZone> zones) {
        if (getStateValue().isPersist()) {
            // The whole table is replaced before filtering because filterZones removes items from
            // this same list in place. Saving afterwards would drop the other types from the
            // cache.
            SQLite.delete(NewZone.class).execute();
            getStateValue().getAdapter().saveAll(zones);
        }
        filterZones(zones);
    }

    private boolean filterZones(List<NewZone> zones) {
        byte type = getStateValue().getType();

        // A null list means the zones are read from the database. Otherwise the given list must be
        // mutable, since it is trimmed and appended to.
        if (zones == null) {
            if (type == 0) {
                zones = SQLite.select()
                        .from(NewZone.class)
                        .where(NewZone_Table.type.isNot(5),
                                NewZone_Table.type.isNot(6))
                        .queryList();
            } else if (getStateValue().isShowAllRealZone()) {
                zones = SQLite.select()
                        .from(NewZone.class)
                        .where(NewZone_Table.type.is(2))
                        .or(NewZone_Table.type.is(3))
                        .queryList();
            } else {
                zones = SQLite.select()
                        .from(NewZone.class)
                        .where(NewZone_Table.type.is((int) type))
                        .queryList();
            }
        } else {
            Iterator<NewZone> it = zones.iterator();
            NewZone zone;

            while (it.hasNext()) {
                zone = it.next();

                if (type == 0) {
                    if (zone.getType() == 5 || zone.getType() == 6) {
                        it.remove();
                    }
                } else if (getStateValue().isShowAllRealZone()) {
                    // keep only zones of type 2 and 3
                    if (zone.getType() != 2 && zone.getType() != 3) {
                        it.remove();
                    }
                } else {
                    if (zone.getType() != type) {
                        it.remove();
                    }
                }

            }
        }

        // The temporary entry is added only when real zones exist, so it cannot change hasZones.
        if (!zones.isEmpty() && getStateValue().isShowTemporary()) {
            zones.add(new NewZone(-7, 3, getStateValue().getWarehouseId(), ResourceUtils.getString2(R.string.warehouse_temporary_zone)));
        }

        // This is measured before the All entry goes in, so a list holding only that entry still
        // reports no zones.
        boolean hasZones = !zones.isEmpty();

        if (getStateValue().isShowAll()) {
            NewZone allZone = new NewZone();
            allZone.setZoneId(0);
            allZone.setZoneNo(ResourceUtils.getString2(R.string.all));
            // It is inserted at index 0 with zone id 0, so onItemClick at position 0 returns it.
            zones.add(0, allZone);
        }
        getStateValue().setZoneList(zones);
        return hasZones;
    }


    public void openDistributeNo(NewZone zone, int position) {
        Bundle result = new Bundle();
        result.putByte(NewSelectZoneState.TYPE, getStateValue().getType());
        result.putSerializable(NewSelectZoneState.ZONE, zone);
        result.putString(NewSelectZoneState.DISTRIBUTE_NO, zone.getDistributeNo().get(position));
        RouteUtils.popWithBundle(result);
    }

    public boolean onMenuItemClick(int id) {
        switch (id) {
            case 1:
                loadZones();
                break;
        }
        // The click is reported as handled for any id.
        return true;
    }


    public void onItemClick(int position) {
        NewZone zone = getStateValue().getZoneList().get(position);

        Bundle result = new Bundle();
        result.putByte(NewSelectZoneState.TYPE, getStateValue().getType());
        result.putSerializable(NewSelectZoneState.ZONE, zone);
        // An empty number marks a zone chosen without a distribute number.
        result.putString(NewSelectZoneState.DISTRIBUTE_NO, "");
        RouteUtils.popWithBundle(result);
    }
}
