/*
 * Loads the zones of type 2 for the dialog, preferring the local database and falling back to the
 * server, then returns the user's choice through a popped Bundle. A server answer replaces the
 * whole local zone table, all types included, before the type-2 filter runs, so later opens can be
 * served locally. If no zone or no type-2 zone is found, a toast is shown and the dialog closes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class CreateOrderQueryViewModel extends RouteFragment.RouteViewModel<CreateOrderQueryState> {
    private ErpServiceApi erpApi;
    private Erp3Application app;

    private void saveZones(List<?> zones) {
        // An empty or null server answer leaves the local table untouched and closes the dialog.
        if (zones == null || zones.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_zone_get));
            RouteUtils.pop();
        } else {

            ModelAdapter<NewZone> adapter = FlowManager.getModelAdapter(NewZone.class);
            // Deleting before saving makes the table match the latest server list instead of
            // mixing old and new rows.
            SQLite.delete(NewZone.class).execute();
            adapter.saveAll((List<NewZone>) zones);

            // Filtering happens after the save, so zones of other types stay cached even though
            // only type 2 is offered.
            List<NewZone> list = StreamSupport.stream((List<NewZone>) zones)
                    .filter(zone -> zone.getType() == 2)
                    .collect(Collectors.toList());

            if (list.size() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_suit_zone));
                RouteUtils.pop();
            } else {
                getStateValue().setZoneList(list);
            }
        }
    }

    private void loadZones() {
        // 先从本地加载库区信息
        List<NewZone> zones = SQLite.select()
                .from(NewZone.class)
                .where(NewZone_Table.type.is(2))
                .queryList();

        // A local hit skips the network call; only an empty local result, meaning no type-2 rows,
        // triggers the server query.
        if (zones == null || zones.size() <= 0) {
            erpApi.getBase().queryZoneList(app.getWarehouseId(), -1)
                    .done(this::saveZones);
        } else {
            getStateValue().setZoneList(zones);
        }
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        this.erpApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        this.app = Erp3Application.getInstance();
        // Loading starts here because erpApi and app are set only on the lines just above.
        loadZones();
    }

    public void onClickCancel() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ensure", false);
        RouteUtils.popWithBundle(bundle);
    }

    public void onClickEnsure() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ensure", true);
        // Reads the selected zone's id, so a zone must have been chosen through setSelectZone
        // first.
        bundle.putInt("zone_id", getStateValue().getSelectZone().getZoneId());
        RouteUtils.popWithBundle(bundle);
    }
}
