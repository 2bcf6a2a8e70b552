/*
 * Drives the other-reason stock-in form by loading its data in a chain, checking the form on
 * submit and opening the next step. initStateEvent creates the service client, reads the saved
 * remarks and requests warehouses. The warehouse result picks the saved warehouse and requests
 * zones, each zone result requests reasons, and each reason result requests logistics. The zone,
 * reason and logistics lists each get an entry with id 0 at index 0. submit saves the chosen
 * warehouse and zone ids for the next visit, then opens a shelving page when no single zone is
 * chosen and a goods-area page otherwise.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.StockinReason;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.OtherStockInGoodsAreaFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class OtherStockInViewModel extends RouteFragment.RouteViewModel<OtherStockInState> {

    /**
     * Both stay null until initStateEvent runs, so every load method depends on that call
     * happening first.
     */
    private ErpServiceApi erpServiceApi;
    private Erp3Application erp3Application;

    public OtherStockInViewModel() {

    }

    private void applyDefaultWarehouse(List<NewWarehouse> entities) {
        // A saved id of 0 means none. Example: warehouses with ids 3, 7 and 9 and a saved id of 7
        // give index 1, so zones load for warehouse 7 with the saved zone restored; with no match
        // the current index stays.
        int default_warehouse_id = erp3Application.getInt("stockin_warehouse", 0);
        if (default_warehouse_id != 0) {
            NewWarehouse defaultEntities = StreamSupport.stream(entities)
                    .filter(stockinWarehouse -> stockinWarehouse.getWarehouseId() == default_warehouse_id)
                    .findFirst().orElse(null);
            if (defaultEntities != null) {
                // Only the index is set and selectNewWarehouse stays null, so unless
                // selectWarehouse runs, submit saves no warehouse id and passes none onward.
                getStateValue().setSelectWarehouseIndex(entities.indexOf(defaultEntities));
            }
        }
        if (entities != null && entities.size() > getStateValue().getSelectWarehouseIndex()) {
            loadZones(entities.get(getStateValue().getSelectWarehouseIndex()).getWarehouseId(), true);
        }
    }

    public void selectLogistic(int arg) {
        getStateValue().setSelectLogisticIndex(arg);
    }


    public void selectReason(int arg) {
        List<StockinReason> entities = getStateValue().getReasonList();
        // An index at or past the end is ignored, and the previous reason stays.
        if (entities != null && entities.size() > arg) {
            getStateValue().setSelectReason(entities.get(arg));
        }
    }

    public void selectWarehouse(int arg) {
        List<NewWarehouse> entities = getStateValue().getWarehouseList();
        if (entities != null && entities.size() > arg) {
            getStateValue().setSelectNewWarehouse(entities.get(arg));
            // Passes false, so the new zone list keeps the all-zones entry selected instead of the
            // saved zone.
            loadZones(entities.get(arg).getWarehouseId(), false);
        }
    }

    public void selectZone(int arg) {
        List<NewZone> entities = getStateValue().getZoneList();
        if (entities != null && entities.size() > arg) {
            getStateValue().setSelectZone(entities.get(arg));
        }
    }

    public void submit() {
        // Submitting is refused while any request is pending, so it cannot act on lists that are
        // still loading.
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821296));
            return;
        }
        if (getStateValue().getWarehouseList().isEmpty() || getStateValue().getZoneList().isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821298));
            return;
        }
        // The reason object is set only through selectReason, so it stays null until a reason is
        // picked from a loaded list.
        if (getStateValue().getSelectReason() == null) {
            ToastUtils.showToastAndReport("数据获取中，请稍等片刻");
            return;
        }

        ActivityHolder.dismissDialog();

        NewWarehouse newWareEntity = getStateValue().getSelectNewWarehouse();
        NewZone newZone = getStateValue().getSelectZone();

        // applyDefaultWarehouse and onZonesLoaded read these saved ids back on the next load.
        if (newWareEntity != null) {
            short wareNo = newWareEntity.getWarehouseId();
            erp3Application.putConfig("stockin_warehouse", wareNo);
        }
        if (newZone != null) {
            int zoneId = newZone.getZoneId();
            erp3Application.putConfig("stockin_zone", zoneId);
        }
        // 0 matches the "無" logistics entry and is kept when the list is empty or the index is
        // past its end.
        short logisticId = 0;
        if (getStateValue().getLogisticList() != null && !getStateValue().getLogisticList().isEmpty()
                && getStateValue().getLogisticList().size() > getStateValue().getSelectLogisticIndex()) {
            logisticId = getStateValue().getLogisticList().get(getStateValue().getSelectLogisticIndex()).getLogisticsId();
        }
        // A null zone or the all-zones entry (id 0) means no single zone, so the shelving page
        // opens instead of the goods-area page.
        if (newZone == null || newZone.getZoneId() == 0) {
            Bundle args = new Bundle();
            args.putString("stockin_shelve_order_remark_arg", String.valueOf(getStateValue().editTextListener.getText()));
            args.putInt("stockin_shelve_reason", getStateValue().getSelectReason().getReasonId());
            args.putInt("logistic_id", logisticId);
            args.putString("logistic_order_no", getStateValue().logisticOrderListener.getText().trim());
            QuickStockinShelveFragment fragment = new QuickStockinShelveFragment();
            RouteUtils.startFragmentWithArgs(fragment, args)
                    .done(this::onShelveFlowFinished);
        } else {
            Bundle args = new Bundle();
            if (getStateValue().getSelectNewWarehouse() != null)
                args.putShort("warehouseId", getStateValue().getSelectNewWarehouse().getWarehouseId());
            if (getStateValue().getSelectZone() != null)
                args.putInt("zoneSelectId", getStateValue().getSelectZone().getZoneId());
            args.putString("orderRemark", getStateValue().editTextListener.getText());
            args.putInt("stockinReason", getStateValue().getSelectReason().getReasonId());
            args.putInt("logistic_id", logisticId);
            args.putString("logistic_order_no", getStateValue().logisticOrderListener.getText().trim());
            OtherStockInGoodsAreaFragment otherStockInGoodsAreaFragment = new OtherStockInGoodsAreaFragment();
            RouteUtils.startFragmentWithArgs(otherStockInGoodsAreaFragment, args)
                    .done(this::onGoodsAreaFlowFinished);
        }
        //重置备注
        getStateValue().editTextListener.setText("");
    }

    public void loadReasons() {
        List<StockinReason> reasonList = new ArrayList<>();
        // A new list object is cleared, given "无" with id 0 at the front, and passed to the
        // callback, so server reasons are appended after it.
        reasonList.clear();
        StockinReason entity = new StockinReason();
        entity.setReasonId(0);
        entity.setTitle("无");
        reasonList.add(entity);
        // The callback keeps the list built here, so each reload starts from a fresh list holding
        // one entry.
        erpServiceApi.getBase().queryStockinReasonsByClass("stockin")
                .done(it -> onReasonsLoaded(reasonList, it));
    }


    public void loadZones(short wareId, boolean restoreSavedZone) {
        erpServiceApi.getBase().getZones(wareId, -1)
                .done(newZoneEntities -> onZonesLoaded(restoreSavedZone, newZoneEntities));
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is tied to this lifecycle and keyed by this object's hash code.
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
        erp3Application = Erp3Application.getInstance();
        loadRemarks();
        loadWarehouses();
    }

    private void loadLogistics() {
        ArrayList<Logistics> logisticsEntities = new ArrayList<>();
        Logistics noLogisticsEntity = new Logistics();
        noLogisticsEntity.setLogisticsId((short) 0);
        noLogisticsEntity.setLogisticsName("无");
        // Putting this entry first makes the default logistic index 0 select no logistics.
        logisticsEntities.add(0, noLogisticsEntity);

        LoadingDialog.setLoading(true);
        erpServiceApi.getBase().getLogistics()
                .done(entities -> onLogisticsLoaded(logisticsEntities, entities))
                .fail(error -> onLogisticsError(logisticsEntities, error));
    }


    protected void loadRemarks() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        String reason = preferenceStore.getString("quick_other_stock_in_remark");
        // Only a bracketed string is parsed, as a JSON array of strings. Example: ["a","b"] gives
        // two remarks, while an empty or unbracketed value, or one that fails to parse, gives an
        // empty list.
        if (TextUtils.isEmpty(reason) || !reason.startsWith("[") || !reason.endsWith("]")) {
            reason = "[]";
        }
        List<String> remarkList;
        try {
            remarkList = JSON.parseArray(reason, String.class);
            if (remarkList == null) {
                remarkList = new ArrayList<>();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            remarkList = new ArrayList<>();
        }
        getStateValue().setRemarkList(remarkList);
    }

    private void loadWarehouses() {
        erpServiceApi.getBase().listMyWarehouses()
                .done(this::onWarehousesLoaded);
    }

    private void onWarehousesLoaded(List<NewWarehouse> entities) {
        // A null result leaves the old lists in place and stops the chain, so zones, reasons and
        // logistics are not requested.
        if (entities == null) return;
        getStateValue().setWarehouseList(entities);
        applyDefaultWarehouse(entities);
    }

    /**
     * restoreSavedZone restores the saved zone. The server list is changed in place: an all-zones
     * entry with id 0 goes to index 0 and the index resets to 0 before the reason load starts.
     */
    private void onZonesLoaded(boolean restoreSavedZone, List<NewZone> entities) {
        if (entities == null) return;
        NewZone allZoneEntity = new NewZone();
        allZoneEntity.setZoneId(0);
        allZoneEntity.setZoneNo(ResourceUtils.getString2(2131821304));
        entities.add(0, allZoneEntity);
        getStateValue().setZoneList(entities);
        getStateValue().setSelectZoneListIndex(0);
        // Every zone load, including one started from selectWarehouse, reloads the reasons and
        // therefore the logistics.
        loadReasons();
        if (restoreSavedZone) {
            // Only the index moves and selectZone is not set here; with no match, index 0 (the
            // all-zones entry) stays.
            int default_zone_id = erp3Application.getInt("stockin_zone", 0);
            NewZone defaultEntities = StreamSupport.stream(entities)
                    .filter(stockinWarehouse -> stockinWarehouse.getZoneId() == default_zone_id)
                    .findFirst().orElse(null);
            if (defaultEntities != null) {
                getStateValue().setSelectZoneListIndex(entities.indexOf(defaultEntities));
            }
        }
    }

    private void onReasonsLoaded(List<StockinReason> entities,
                                 List<StockinReason> it) {
        // A null result keeps the previous reason list and does not go on to load logistics.
        if (it == null) {
            return;
        }
        entities.addAll(it);
        getStateValue().setSelectReasonIndex(0);
        getStateValue().setReasonList(entities);
        loadLogistics();
    }


    private void onLogisticsError(ArrayList<Logistics> logisticsEntities,
                                  RequestError error) {
        // On failure only the "无" entry is published, so the list still offers one choice.
        getStateValue().setLogisticsList(logisticsEntities);
    }

    private void onLogisticsLoaded(ArrayList<Logistics> logisticsEntities,
                                   List<Logistics> linkedEntities) {
        LoadingDialog.setLoading(false);
        if (linkedEntities != null && !linkedEntities.isEmpty()) {
            logisticsEntities.addAll(linkedEntities);
        }
        getStateValue().setLogisticsList(logisticsEntities);
    }

    private void onShelveFlowFinished(Bundle data) {
        //收货流程结束
        loadRemarks();
        // After the shelving flow, remarks and warehouses are reloaded, which restarts the whole
        // chain; the goods-area flow below reloads only warehouses.
        loadWarehouses();
    }

    private void onGoodsAreaFlowFinished(Bundle bundle) {
        loadWarehouses();
    }
}
