/*
 * Drives the warehouse selection page: on start it shows the locally stored warehouses and, if
 * there are none, downloads the user's warehouses, replaces the whole local table with them and
 * reloads the list. The refresh menu item repeats the download. Picking a row either switches the
 * app's current warehouse and closes the page, or, when the state is not persisting, returns the
 * picked warehouse to the previous page in a bundle.
 */
package com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ConfigKeys;

import java.io.Serializable;
import java.util.List;

public class NewSelectWarehouseViewModel extends RouteFragment.RouteViewModel<NewSelectWarehouseState> {

    private ErpServiceApi serviceApi;

    private void saveWarehouses(List<NewWarehouse> warehouses) {
        // Every stored row is deleted first, so the table ends up holding exactly the server list.
        SQLite.delete(NewWarehouse.class).execute();
        getStateValue().getAdapter().saveAll(warehouses);
        loadWarehouses();
    }

    private boolean loadWarehouses() {
        List<NewWarehouse> result = SQLite.select().from(NewWarehouse.class).queryList();
        getStateValue().setWarehouseList(result);
        // False for an empty table, which initStateEvent uses to decide on a download.
        return !result.isEmpty();
    }

    private void fetchWarehouses() {
        serviceApi.getBase().listMyWarehouses().done(this::saveWarehouses);
    }

    public boolean onMenuItemClick(int itemId) {
        if (itemId == 1) {
            fetchWarehouses();
        }
        return true;
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // Created before the first fetch and tied to the fragment's lifecycle.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        if (!loadWarehouses()) {
            fetchWarehouses();
        }
    }

    public void onItemClick(int position) {
        short warehouseId = getStateValue().getWarehouseList().get(position).getWarehouseId();
        // Only a persisting page picking a different warehouse changes settings; picking the
        // current one just closes the page.
        if (getStateValue().isPersist() && warehouseId != Erp3Application.getInstance().getWarehouseId()) {
            new NewZone();
            // Stored zones are dropped and both zone ids set to 0 in the app config and in
            // KVCache, next to the new warehouse id.
            SQLite.delete(NewZone.class).execute();
            Erp3Application.getInstance().setWarehouseId(warehouseId);
            Erp3Application.getInstance().putConfig("sales_pick_shelve_to_zone_id", 0);
            Erp3Application.getInstance().putConfig("sales_pick_shelve_from_zone_id", 0);
            getKVCache().put("warehouse_id", warehouseId);
            getKVCache().put("sales_pick_shelve_to_zone_id",0);
            getKVCache().put("sales_pick_shelve_from_zone_id",0);
            // 查询一次批量更新配置项
            serviceApi.getBase().getBatchSettings(ConfigKeys.batchSettingKeys, warehouseId).done(
                    map -> Erp3Application.getInstance().saveConfigMap(map));
        }
        if (getStateValue().isPersist()) {
            RouteUtils.pop();
        } else {
            // Leaves app settings untouched and hands the chosen row back under the WAREHOUSE key.
            Bundle bundle = new Bundle();
            bundle.putSerializable(NewSelectWarehouseState.WAREHOUSE, (Serializable) getStateValue().getWarehouseList().get(position));
            RouteUtils.popWithBundle(bundle);
        }
    }
}
