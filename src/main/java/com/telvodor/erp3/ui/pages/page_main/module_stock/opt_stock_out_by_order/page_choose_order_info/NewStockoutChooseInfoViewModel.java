/*
 * Runs the choose-order step of stock-out by order. On start it fills zones from state, then the
 * local NewZone table, then the server, and restores the last used zone. From there, kind 14 loads
 * providers and then the purchase returns of the chosen provider, while the other kinds load their
 * pending order list. Submitting an order number saves the zone choice, and for kind 14 the
 * provider too, to app config. It then fetches pick data through the call for that kind and opens
 * a goods page whose operate type equals the kind. When that page returns, the order list reloads,
 * or for kind 27 only the input is cleared. All data lives in the state from getStateValue().
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.api.dto.stock.StockOrderListDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing.JITOrderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_jit_goods_stock_out.StockoutByJITOrderGoodsFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_stock_out_goods.StockoutByOrderGoodsFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class NewStockoutChooseInfoViewModel extends RouteFragment.RouteViewModel<NewStockoutChooseInfoState> {

    /**
     * Both fields are set in initStateEvent, and every request depends on them, so no other method
     * may run before it.
     */
    private ErpServiceApi erpServiceApi;
    private Erp3Application app;

    /**
     * A dialog appears only when the failure carries this occupied-order message, and its detail
     * becomes the dialog text. Every other error shows nothing here.
     */
    private void showExitConfirmDialog(String orderNo, int zoneId, RequestError requestError) {
        String message = null;
        if ("wms.stockout.purchaseReturn.fetchPickDataByReturnNo.exitUsingStockoutOrder".equalsIgnoreCase(requestError.getMessage())) {
            message = requestError.getDetail();
        }
        if (message != null) {
            new MessageDialog().show(message, ResourceUtils.getString2(R.string.has_occupied_please_wait), ResourceUtils.getString2(2131820750))
                    .done(bundle -> onExitConfirmed(orderNo, zoneId, bundle));
        }
    }

    /**
     * When the list is empty or null, the user sees a toast and the provider list stays as it was.
     */
    private void onProvidersLoaded(List<ProviderInfo> list) {
        if (null == list || list.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.non_vendor_exists));
            return;
        }
        // Provider id 0 stands for all providers
        ProviderInfo info = new ProviderInfo();
        info.setProviderId(0);
        info.setProviderName(ResourceUtils.getString2(R.string.all));
        // The list from the server must be mutable, because this insert at the head moves each
        // real provider up by one. If the server returns 3 providers, the list holds 4 and index 0
        // means all.
        list.add(0, info);
        getStateValue().setProviderList(list);
        selectSavedProvider();
    }

    /**
     * A null response leaves the earlier list in place. Each map value must be an Integer or a
     * String as cast, or the cast throws.
     */
    private void onProcessOrdersLoaded(List<Map<String, Object>> listProcess) {
        if (null == listProcess) return;
        List<StockOrderListDetail> orderList = new ArrayList<>();
        for (Map<String, Object> objectMap : listProcess) {
            StockOrderListDetail detail = new StockOrderListDetail();
            detail.setOrderId((Integer) objectMap.get("process_id"));
            detail.setOrderNo((String) objectMap.get("process_no"));
            detail.setRemark((String) objectMap.get("remark"));
            detail.setStatus((Integer) objectMap.get("status"));
            detail.setType("process");
            detail.setProducers((String) objectMap.get("process_operator_name"));
            orderList.add(detail);
        }
        getStateValue().setOrderList(orderList);
    }

    /**
     * Turns off the loading dialog that selectProvider opened.
     */
    private void onPurchaseReturnsLoaded(List<Map<String, Object>> mapList) {
        LoadingDialog.setLoading(false);
        if (null == mapList || mapList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.none));
            // The list is cleared on an empty result, so orders of the provider chosen before do
            // not stay on screen.
            getStateValue().setOrderList(new ArrayList<>());
            return;
        }
        List<StockOrderListDetail> orderList = new ArrayList<>();
        for (Map<String, Object> objectMap : mapList) {
            StockOrderListDetail detail = new StockOrderListDetail();
            detail.setProviderName((String) objectMap.get("provider_name"));
            detail.setOrderNo((String) objectMap.get("return_no"));
            detail.setRemark((String) objectMap.get("remark"));
            detail.setStatus((Integer) objectMap.get("stockout_status"));
            detail.setType("purchase_return");
            orderList.add(detail);
        }
        getStateValue().setOrderList(orderList);
    }

    /**
     * This and the three result callbacks below ignore the returned bundle and only refresh the
     * list for the current kind.
     */
    private void onExitGoodsPageResult(Bundle bundle) {
        reloadOrderAfterAction();
    }

    /**
     * The "ensure" flag set means the user accepted the dialog. The fetch then runs again with
     * checkOccupied false, so the occupied check is skipped.
     */
    private void onExitConfirmed(String orderNo, int zoneId, Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            fetchPickForProvider(orderNo, false, zoneId);
        }
    }

    private void onAllocationGoodsPageResult(Bundle bundle) {
        reloadOrderAfterAction();
    }

    private void onKindTwentyOneResult(Bundle bundle) {
        reloadOrderAfterAction();
    }

    private void onKindTwentyFiveResult(Bundle bundle) {
        reloadOrderAfterAction();
    }

    private void clearInputOrderNo(Bundle bundle) {
        getStateValue().setInputOrderNo("");
    }

    /**
     * A null bundle or an index out of range is ignored. A valid pick also reloads the purchase
     * returns through selectProvider.
     */
    private void onProviderPicked(Bundle bundle) {
        if (bundle != null) {
            int index = bundle.getInt("index");
            if (index >= 0 && index < getStateValue().getProviderList().size()) {
                selectProvider(index);
            }
        }
    }

    /**
     * Same bounds check as onProviderPicked. Picking a zone does not reload orders.
     */
    private void onZonePicked(Bundle bundle) {
        if (bundle != null) {
            int index = bundle.getInt("index");
            if (index >= 0 && index < getStateValue().getZoneList().size()) {
                getStateValue().setSelectZone(index);
            }
        }
    }

    private void onZonesFetched(List<NewZone> list) {
        // The whole local zone table is replaced by the server list before the empty check, so an
        // empty response also clears the cached zones.
        SQLite.delete(NewZone.class).execute();
        FlowManager.getModelAdapter(NewZone.class).saveAll(list);
        if (null == list || list.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_zone));
        } else {
            // Zones are read back from the table without types 5 and 6, the same query initZones
            // uses, so both paths show the same set.
            getStateValue().setZoneList(
                    SQLite.select().from(NewZone.class)
                            .where(NewZone_Table.type.isNot(5))
                            .and(NewZone_Table.type.isNot(6))
                            .queryList());

            selectSavedZone();
        }
    }

    /**
     * Kind 2 path. The result opens the goods page through onOrderPickLoaded.
     */
    private void fetchPickForOrder(String orderNo, int zoneId) {
        erpServiceApi.getStockout().fetchPickDataByTransferNo(app.getWarehouseId(), zoneId, orderNo)
                .done(orderDTO -> onOrderPickLoaded(orderNo, zoneId, orderDTO));
    }

    private void fetchPickForJitOrder(String orderNo, int zoneId) {
        erpServiceApi.getStockout().fetchJitPickData(app.getWarehouseId(), zoneId, orderNo)
                .done(orderDTO -> onJitPickLoaded(orderNo, zoneId, orderDTO));
    }

    /**
     * Kind 14 needs a provider before it can list orders. It reuses a provider list it already
     * has, or else fetches one, and every other kind goes straight to loadOrderList.
     */
    private void loadProvidersOrContinue() {
        if (getStateValue().getStockoutKind() != 14) {
            loadOrderList();
        } else if (getStateValue().getProviderList() != null && getStateValue().getProviderList().size() != 0) {
            selectSavedProvider();
        } else {
            erpServiceApi.getBase().listProviders().done(this::onProvidersLoaded);
        }
    }

    private void fetchPickForKindTwentyOne(String orderNo, int zoneId) {
        erpServiceApi.getStockout().fetchOtherStockoutPickData(app.getWarehouseId(), zoneId, orderNo)
                .done(orderDTO -> onKindTwentyOnePickLoaded(orderNo, zoneId, orderDTO));
    }

    private void fetchPickForKindTwentyFive(String orderNo, int zoneId) {
        erpServiceApi.getStockout().fetchProcessPickData(app.getWarehouseId(), zoneId, orderNo)
                .done(orderDTO -> onKindTwentyFivePickLoaded(orderNo, zoneId, orderDTO));
    }

    // checkOccupied is false once the user has confirmed the occupied-order dialog
    private void fetchPickForProvider(String orderNo, boolean checkOccupied, final int zoneId) {
        LoadingDialog.setLoading(true);
        erpServiceApi.getStockout().fetchPickDataByReturnNo(app.getWarehouseId(), zoneId, orderNo, checkOccupied)
                .done(orderDTO -> onProviderPickLoaded(orderNo, zoneId, orderDTO))
                .fail(requestError -> showExitConfirmDialog(orderNo, zoneId, requestError));
    }

    /**
     * The pick number is set to the trimmed order number that was typed. The goods page opens with
     * operate type 2, and its return reloads the list.
     */
    private void onOrderPickLoaded(String orderNo, int currentZoneId, PickData orderDTO) {
        LoadingDialog.setLoading(false);
        if (orderDTO == null) {
            return;
        }
        orderDTO.setPickNo(orderNo);
        StockoutByOrderGoodsFragment_.FragmentBuilder_ stockOrderGoodsFragment = StockoutByOrderGoodsFragment_.builder();
        stockOrderGoodsFragment.setReturnOrder(orderDTO);
        stockOrderGoodsFragment.setCurrentZoneId(currentZoneId);
        stockOrderGoodsFragment.setOperateType(2);
        RouteUtils.startFragment(stockOrderGoodsFragment.build()).done(this::onAllocationGoodsPageResult);
    }

    /**
     * Clears the input first. Kind 14 selects the current provider again to refresh its returns,
     * and kind 27 is left out because its page returns to clearInputOrderNo.
     */
    private void reloadOrderAfterAction() {
        getStateValue().setInputOrderNo("");
        switch (getStateValue().getStockoutKind()) {
            case 2:
            case 21:
            case 25:
                loadOrderList();
                break;
            case 14:
                selectProvider(getStateValue().getProviderSelection());
                break;
            default:
                break;
        }
    }

    private void onJitPickLoaded(String orderNo, int currentZoneId, PickData orderDTO) {
        LoadingDialog.setLoading(false);
        if (orderDTO == null) {
            return;
        }
        orderDTO.setPickNo(orderNo);
        StockoutByJITOrderGoodsFragment_.FragmentBuilder_ stockOrderGoodsFragment = StockoutByJITOrderGoodsFragment_.builder();
        stockOrderGoodsFragment.setReturnOrder(orderDTO);
        stockOrderGoodsFragment.setCurrentZoneId(currentZoneId);
        stockOrderGoodsFragment.setOperateType(27);
        RouteUtils.startFragment(stockOrderGoodsFragment.build()).done(this::clearInputOrderNo);
    }

    /**
     * The saved id defaults to 0, which matches the "all" entry. An id that is no longer in the
     * list also falls back to index 0: if the saved id is 7 and no provider has id 7, "all" is
     * selected.
     */
    private void selectSavedProvider() {
        int savedProviderId = app.getInt("stockout_by_order_supplier_id", 0);
        ProviderInfo savedSelectProvider = StreamSupport.stream(getStateValue().getProviderList())
                .filter(s -> s.getProviderId() == savedProviderId)
                .findFirst()
                .orElse(null);
        if (null == savedSelectProvider) {
            selectProvider(0);
        } else {
            selectProvider(getStateValue().getProviderList().indexOf(savedSelectProvider));
        }
    }

    /**
     * Fills zones in order from state, then the local table, then the server. Each path ends in
     * selectSavedZone, which goes on to load providers or orders.
     */
    private void initZones() {
        if (null == getStateValue().getZoneList() || getStateValue().getZoneList().size() == 0) {
            getStateValue().setZoneList(
                    SQLite.select().from(NewZone.class)
                            .where(NewZone_Table.type.isNot(5))
                            .and(NewZone_Table.type.isNot(6))
                            .queryList());

            if (null == getStateValue().getZoneList() || getStateValue().getZoneList().size() == 0) {
                erpServiceApi.getBase().getZones(app.getWarehouseId(), -1)
                        .done(this::onZonesFetched);
            } else {
                selectSavedZone();
            }
        } else {
            selectSavedZone();
        }
    }

    /**
     * The request sends no warehouse, so the list is filtered here to the current warehouse before
     * it is stored.
     */
    private void onJitOrdersLoaded(short warehouseId, List<JITOrderInfo> orderList) {
        List<JITOrderInfo> list = StreamSupport.stream(orderList)
                .filter(s -> warehouseId == s.getWarehouseId())
                .collect(Collectors.toList());

        getStateValue().setJitOrderList(list);
    }

    /**
     * The saved zone id defaults to 0. When no zone matches, the first zone is selected. It always
     * ends by calling loadProvidersOrContinue, which chains the start-up loads.
     */
    private void selectSavedZone() {
        int zoneId = app.getInt("stockout_by_order_zone", 0);
        NewZone savedZone = StreamSupport.stream(getStateValue().getZoneList())
                .filter(s -> s.getZoneId() == zoneId)
                .findFirst()
                .orElse(null);

        if (savedZone != null) {
            getStateValue().setSelectZone(getStateValue().getZoneList().indexOf(savedZone));
        } else {
            getStateValue().setSelectZone(0);
        }

        loadProvidersOrContinue();
    }

    /**
     * Appends to the fresh list that loadOrderList makes for each call, so a reload does not
     * double the entries. A null response leaves the old list.
     */
    private void onAllocationsLoaded(List<StockOrderListDetail> stockOrderList, List<Map<String, Object>> listAllocation) {
        if (null == listAllocation) return;
        for (Map<String, Object> objectMap : listAllocation) {
            StockOrderListDetail detail = new StockOrderListDetail();
            detail.setOrderId((Integer) objectMap.get("transfer_id"));
            detail.setOrderNo((String) objectMap.get("transfer_no"));
            detail.setRemark((String) objectMap.get("remark"));
            detail.setStatus((Integer) objectMap.get("status"));
            detail.setType("allocation");
            stockOrderList.add(detail);
        }
        getStateValue().setOrderList(stockOrderList);
    }

    /**
     * Same mapping as for allocations, with different keys, and it also fills in the operator
     * name.
     */
    private void onOtherStockoutsLoaded(List<StockOrderListDetail> stockOrderList, List<Map<String, Object>> listStockOut) {
        if (null == listStockOut) return;
        for (Map<String, Object> objectMap : listStockOut) {
            StockOrderListDetail detail = new StockOrderListDetail();
            detail.setOrderId((Integer) objectMap.get("rec_id"));
            detail.setOrderNo((String) objectMap.get("other_out_no"));
            detail.setRemark((String) objectMap.get("remark"));
            detail.setStatus((Integer) objectMap.get("status"));
            detail.setOperatorName((String) objectMap.get("operator_name"));
            detail.setType("other_stock_out");
            stockOrderList.add(detail);
        }
        getStateValue().setOrderList(stockOrderList);
    }

    /**
     * Kind 21 goods page, with operate type 21.
     */
    private void onKindTwentyOnePickLoaded(String orderNo, int currentZoneId, PickData orderDTO) {
        LoadingDialog.setLoading(false);
        if (orderDTO == null) {
            return;
        }
        orderDTO.setPickNo(orderNo);
        StockoutByOrderGoodsFragment_.FragmentBuilder_ stockOrderGoodsFragment = StockoutByOrderGoodsFragment_.builder();
        stockOrderGoodsFragment.setReturnOrder(orderDTO);
        stockOrderGoodsFragment.setCurrentZoneId(currentZoneId);
        stockOrderGoodsFragment.setOperateType(21);
        RouteUtils.startFragment(stockOrderGoodsFragment.build()).done(this::onKindTwentyOneResult);
    }

    /**
     * Kind 25 goods page, with operate type 25.
     */
    private void onKindTwentyFivePickLoaded(String orderNo, int currentZoneId, PickData orderDTO) {
        LoadingDialog.setLoading(false);
        if (orderDTO == null) {
            return;
        }
        orderDTO.setPickNo(orderNo);
        StockoutByOrderGoodsFragment_.FragmentBuilder_ stockOrderGoodsFragment = StockoutByOrderGoodsFragment_.builder();
        stockOrderGoodsFragment.setReturnOrder(orderDTO);
        stockOrderGoodsFragment.setCurrentZoneId(currentZoneId);
        stockOrderGoodsFragment.setOperateType(25);
        RouteUtils.startFragment(stockOrderGoodsFragment.build()).done(this::onKindTwentyFiveResult);
    }

    /**
     * Kind 14 goods page, with operate type 14. When it returns, the returns of the current
     * provider reload.
     */
    private void onProviderPickLoaded(String orderNo, int currentZoneId, PickData orderDTO) {
        LoadingDialog.setLoading(false);
        if (orderDTO == null) {
            return;
        }
        orderDTO.setPickNo(orderNo);
        StockoutByOrderGoodsFragment_.FragmentBuilder_ stockOrderGoodsFragment = StockoutByOrderGoodsFragment_.builder();
        stockOrderGoodsFragment.setReturnOrder(orderDTO);
        stockOrderGoodsFragment.setCurrentZoneId(currentZoneId);
        stockOrderGoodsFragment.setOperateType(14);
        RouteUtils.startFragment(stockOrderGoodsFragment.build()).done(this::onExitGoodsPageResult);
    }

    /**
     * Returns silently on empty input and while any request is still pending, so a second scan
     * cannot start a second fetch. The state keeps the text as typed, but the fetches get it
     * trimmed.
     */
    public void submitOrderNo(String inputOrderNo) {
        if (TextUtils.isEmpty(inputOrderNo)) return;
        if (ErpServiceClient.hasPendingRequest()) return;
        getStateValue().setInputOrderNo(inputOrderNo);

        if (getStateValue().getZoneList() == null || getStateValue().getZoneList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.pls_select_zone));
            return;
        }

        // A non-empty zone list means selectSavedZone has already picked a zone, so selectZone is
        // set here.
        int currentZoneId = getStateValue().getSelectZone().getZoneId();
        app.putConfig("stockout_by_order_zone", currentZoneId);
        // The provider is saved only for kind 14 and only when a list has loaded, which is what
        // selectSavedProvider restores next time.
        if (getStateValue().getStockoutKind() == 14) {
            if (getStateValue().getProviderList().size() != 0) {
                app.putConfig("stockout_by_order_supplier_id",
                        getStateValue().getSelectProvider().getProviderId());
            }
        }
        LoadingDialog.setLoading(true);
        switch (getStateValue().getStockoutKind()) {
            case 2:
                fetchPickForOrder(inputOrderNo.trim(), currentZoneId);
                break;
            case 14:
                fetchPickForProvider(inputOrderNo.trim(), true, currentZoneId);
                break;
            case 21:
                fetchPickForKindTwentyOne(inputOrderNo.trim(), currentZoneId);
                break;
            case 25:
                fetchPickForKindTwentyFive(inputOrderNo.trim(), currentZoneId);
                break;
            case 27:
                fetchPickForJitOrder(inputOrderNo.trim(), currentZoneId);
                break;
            // A kind with no fetch turns loading off again, so the dialog opened above does not
            // stay on screen.
            default:
                LoadingDialog.setLoading(false);
                break;
        }
    }

    /**
     * Kind 14 is not listed here, because its orders load per provider through selectProvider.
     */
    public void loadOrderList() {
        List<StockOrderListDetail> orderList = new ArrayList<>();
        short warehouseId = app.getWarehouseId();
        switch (getStateValue().getStockoutKind()) {
            case 2:
                erpServiceApi.getStockout().getAllocationOrders(warehouseId)
                        .done(mapList -> onAllocationsLoaded(orderList, mapList));
                break;
            case 21:
                erpServiceApi.getStockout().getOtherStockoutOrders(warehouseId)
                        .done(mapList -> onOtherStockoutsLoaded(orderList, mapList));
                break;
            case 25:
                loadProcessOrders(warehouseId);
                break;
            case 27:
                Map<String, Object> params = new HashMap<>();
                // The JIT query sends the status filter as one comma-separated string.
                params.put("stockout_status", "1,2");
                erpServiceApi.getStockout().getJitOrders(params)
                        .done(jitList -> onJitOrdersLoaded(warehouseId, jitList));
                break;
            default:
                break;
        }
    }

    /**
     * Stores the index, then loads the purchase returns for that provider's id. Id 0 is the "all"
     * entry.
     */
    public void selectProvider(int providerSelection) {
        getStateValue().setProviderSelection(providerSelection);
        LoadingDialog.setLoading(true);
        erpServiceApi.getStockout().getPurchaseReturnOrders(app.getWarehouseId(), getStateValue().getSelectProvider().getProviderId())
                .done(this::onPurchaseReturnsLoaded);
    }

    /**
     * Called on the first load and again each time the remark sort is toggled.
     */
    public void loadProcessOrders(short warehouseId) {
        erpServiceApi.getStockout().fetchUnAllStockOutProcess(warehouseId, getStateValue().isOpenRemarkCheck() ? 1 : 0)
                .done(this::onProcessOrdersLoaded);
    }

    /**
     * Does nothing until providers have loaded. Labels come from each provider's toString, and the
     * current index is preselected.
     */
    public void showProviderDialog() {
        if (getStateValue().getProviderList().isEmpty()) return;

        List<String> list = StreamSupport.stream(getStateValue().getProviderList())
                .map(ProviderInfo::toString)
                .toList();
        new BottomListSingleSelectDialog().showOptionsWithFilter(ResourceUtils.getString2(2131821091), list, getStateValue().getProviderSelection(), true)
                .done(this::onProviderPicked);
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is tied to this lifecycle and tagged with this view model's hash code.
        // initZones then starts the load chain.
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
        initZones();
    }

    /**
     * Only item id 1 is handled. It flips the check, stores the new value in state and in the
     * preference that initState reads, then reloads process orders. It returns true for every
     * item.
     */
    public boolean onRemarkSortToggled(MenuItem item) {
        int id = item.getItemId();
        if (id == 1) {
            boolean checked = !item.isChecked();
            JournalLogger.logMessage(checked ? "启动按备注排序" : "取消按备注排序");
            item.setChecked(checked);
            getStateValue().setOpenRemarkCheck(checked);
            PreferenceStore.getInstance().put("openRemarkCheck", checked);
            loadProcessOrders(app.getWarehouseId());
        }
        return true;
    }

    /**
     * The current zone is preselected by its position in the zone list.
     */
    public void showZoneDialog() {
        if (getStateValue().getZoneList() == null || getStateValue().getZoneList().size() == 0) return;

        List<String> nameList = StreamSupport.stream(getStateValue().getZoneList())
                .map(NewZone::toString)
                .toList();

        new BottomListSingleSelectDialog().showOptions(
                ResourceUtils.getString2(2131820648),
                nameList, getStateValue().getZoneList().indexOf(getStateValue().getSelectZone()))
                .done(this::onZonePicked);
    }
}
