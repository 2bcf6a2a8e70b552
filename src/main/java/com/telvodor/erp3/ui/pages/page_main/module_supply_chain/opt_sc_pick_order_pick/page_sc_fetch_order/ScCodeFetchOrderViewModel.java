/*
 * Drives the pick-fetch screen. The user picks a zone, and then each scanned barcode fetches a
 * pick list from the server for that zone. The result opens one of two pick pages. initStateEvent
 * must run first, because erpApi and app are only assigned there and every other method uses them.
 * The chosen zone is kept in two places: the app config, so ScCodeFetchOrderState can restore it
 * next time, and the live state, so scans use it at once. The scanned barcode travels on as the
 * cart number of the opened page.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_fetch_order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_code_pick.ScCodePickFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_code_pick.ScCodePickNewTypeFragment_;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

public class ScCodeFetchOrderViewModel extends RouteFragment.RouteViewModel<ScCodeFetchOrderState> {

    private ErpServiceApi erpApi;
    private Erp3Application app;

    public void attachFragment(Fragment fragment) {
    }

    private void openPickPage(String requestId, SalesPickData data) {
        // The loading dialog is switched off here, in the fetch callback, before any early return.
        // This keeps it from staying up when the pick group is rejected.
        LoadingDialog.setLoading(false);
        // Only pick group id -6 continues. Any other value shows a toast in Chinese asking the
        // user to use the batch-sort function instead, and no page opens.
        if (data.getPickGroupId() != -6) {
            ToastUtils.showToastAndReport("请使用批量分拣功能");
            return;
        }
        // The config flag defaults to true, so the older pick page opens unless the flag has been
        // set to false. Both branches pass the same cart number and reverse flag.
        if (app.getBoolean("pick_old_pick_only_type", true)) {
            ScCodePickFragment_.ScCodePickFragmentBuilder builder = ScCodePickFragment_.builder();
            builder.setSalesPickData(data);
            builder.setCartNo(requestId);
            builder.setIsReverse(getStateValue().isSortDesc());
            RouteUtils.startFragment(builder.build());
        }else{
            ScCodePickNewTypeFragment_.ScCodePickNewTypeFragmentBuilder builder = ScCodePickNewTypeFragment_.builder();
            builder.setSalesPickOrder(data);
            builder.setCartNo(requestId);
            builder.setIsReverse(getStateValue().isSortDesc());
            RouteUtils.startFragment(builder.build());
        }

    }


    private void onZoneSelected(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // The result bundle is expected to carry a NewZone under NewSelectZoneState.ZONE. Its id
        // is saved before the state is updated, so a later initState restores this zone.
        NewZone zone = (NewZone) bundle.getSerializable(NewSelectZoneState.ZONE);
        app.putConfig("sales_pick_zone_id", zone.getZoneId());
        getStateValue().setCurrentZone(zone);
    }

    public void selectZone() {
        // Asks the zone picker for zones in the current warehouse, with type 2 and persistence
        // turned off. The picked zone comes back through onZoneSelected.
        Bundle bundle = new Bundle();
        bundle.putShort(NewSelectZoneState.WAREHOUSE_ID, app.getWarehouseId());
        bundle.putByte(NewSelectZoneState.TYPE, (byte) 2);
        bundle.putBoolean(NewSelectZoneState.PERSIST, false);
        RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_ZONE, bundle)
                .done(
                        f -> onZoneSelected(f)
                );
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        // The API client is bound to this lifecycle and tagged with this view model's hash code.
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
        app = Erp3Application.getInstance();
        // With the default of 1, pick sorting is on unless the parsed config value is 0 or below.
        getStateValue().setPickSort(app.getIntParsed("stockout_order_allocation_position_mode", 1) > 0);
    }

    public void onScanBarcode(String barcode) {
        // A missing zone or zone id 0 blocks the scan before any request, because the server call
        // needs a real zone id.
        if (getStateValue().getCurrentZone() == null || getStateValue().getCurrentZone().getZoneId() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131821908));
            return;
        }

        LoadingDialog.setLoading(true);
        erpApi.getPick()
                .fetchPickList(app.getWarehouseId(), getStateValue().getCurrentZone().getZoneId(), barcode, getStateValue().isSortDesc())
                .done(
                        data -> {
                            openPickPage(barcode, data);
                        }
                );
    }
}
