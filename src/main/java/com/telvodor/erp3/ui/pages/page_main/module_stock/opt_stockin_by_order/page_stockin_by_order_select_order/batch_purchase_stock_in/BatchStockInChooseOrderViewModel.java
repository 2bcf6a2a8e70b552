/*
 * View model for a screen that stocks in several purchase orders at once. It loads providers, and
 * first zones when the stock-in mode is 1 or 2. It then queries the chosen provider's purchase
 * orders that are not fully stocked in, optionally filtered by a barcode. The user checks orders
 * by tapping or scanning. The checked orders are fetched as one combined purchase, which opens one
 * of three follow-up pages chosen by stock-in mode. All screen data lives in the state object
 * reached through getStateValue(). initStateEvent must run first, because it sets the api,
 * warehouse, settings, print type and app that the other methods use.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.xuexiang.xutil.display.DensityUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stockin.PurchaseOrder;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingBottomDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.EditTextBinder;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class BatchStockInChooseOrderViewModel extends RouteFragment.RouteViewModel<BatchStockInChooseOrderState> {
    private ErpServiceApi api;
    private PreferenceStore settings;
    /**
     * Set to true only in onProvidersLoaded; until then setSelectProvider builds its parameters
     * but sends no query.
     */
    private boolean providerLoaded;
    /**
     * Derived from the stored integer print mode by applyPrintMode and passed on to the follow-up
     * page, as the enum name in mode 0 and as the enum itself otherwise.
     */
    private StockInSelectOrderViewModel.PrintType printType;
    private Erp3Application app;

    /**
     * Read once in initStateEvent and sent with the order query, the purchase fetch and the zone
     * request.
     */
    private short warehouseId;

    /**
     * Receives the name of the first provider entry once providers have loaded.
     */
    public EditTextBinder recentProviders = new EditTextBinder();
    /**
     * Used to redraw single rows after their check flag changes.
     */
    public RecyclerViewController listNotifier = new RecyclerViewController();
    /**
     * Told the position of an order matched by barcode.
     */
    public RecyclerSelectionHolder scrollHelper = new RecyclerSelectionHolder();

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The api is bound to this lifecycle, with the instance hash code as its tag.
        api = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        warehouseId = Erp3Application.getInstance().getWarehouseId();
        settings = PreferenceStore.getInstance();

        // 打印方式
        int printMode = settings.getIntWithDefault("stockin_f_stockin_print_mode", 0);
        // Applied before any provider or zone loading, so printType is set by the time navigation
        // can happen.
        applyPrintMode(printMode);

        // app must be assigned before applyStockInMode, because loadProviders and loadZones call
        // app.getString.
        app = Erp3Application.getInstance();
        // Providers are loaded only when the state's list is empty, so a state that already holds
        // providers is not reloaded.
        if (getStateValue().getProviderList().isEmpty()) {
            int stockinMode = settings.getIntWithDefault("stockin_purchase_stockin_mode", 0);
            applyStockInMode(stockinMode);
        }
        getStateValue().getBarcodeController().requestFocus();
    }

    /**
     * 选择供应商
     */
    public void showProviderDialog() {
        // No dialog appears until providers exist; the list then starts with the placeholder entry
        // added by loadProviders.
        if (getStateValue().getProviderList().isEmpty()) {
            return;
        }
        List<String> nameList = StreamSupport.stream(getStateValue().getProviderList())
                .map(item -> item.toString())
                .toList();
        // The current list index is preselected; the callback receives a Bundle whose "index"
        // entry onProviderSelected validates.
        new BottomListSingleSelectDialog().showOptionsWithFilter("选择供应商", nameList, getStateValue().getSelectProviderListIndex(), true)
                .done(this::onProviderSelected);
    }

    //根据条形码选择单据
    public void checkOrderByBarcode() {
        String searchKey = getStateValue().getBarcodeController().getText();

        // An empty field does nothing in either selection type.
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        //单据选择类型类型（0，单据；1，供应商）
        if (getStateValue().getSelectTypeIndex() == 1) {
            // In provider mode the barcode is not matched locally: the current provider's orders
            // are re-queried, and setSelectProvider reads the field text as the barcode filter.
            setSelectProvider(getStateValue().getSelectProviderListIndex());
        } else {
            //根据条形码标记对应
            PurchaseOrderDTO selectedDto = StreamSupport.stream(getStateValue().getPurchaseOrderList())
                    .filter(it -> searchKey.equalsIgnoreCase(it.getPurchaseNo()))
                    .findFirst()
                    .orElse(null);
            if (selectedDto != null) {
                // Sets the flag to true rather than toggling it, so scanning the same order twice
                // leaves it checked.
                selectedDto.setCheck(true);
                int position = getStateValue().getPurchaseOrderList().indexOf(selectedDto);
                listNotifier.refreshItem2(position);
                scrollHelper.notifySelected(position);
            } else {
                // No order with that number shows a toast, and the list is left as it was.
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822187));

            }
        }
    }

    public void showZoneDialog() {
        List<String> nameList = StreamSupport.stream(getStateValue().getZoneList())
                .map(item -> item.toString())
                .toList();
        new BottomListSingleSelectDialog().showOptions("请选择货区", nameList, getStateValue().getSelectZoneListIndex())
                .done(this::onZoneSelected);
    }

    /**
     * 获取显示的入库状态
     */
    public String getStatusText(PurchaseOrderDTO item) {
        String result = "";
        if (item == null) {
            return result;
        }
        int status = item.getStockinStatus();
        switch (status) {
            case 0:
                result = ResourceUtils.getString2(2131822105);
                break;
            case 1:
                result = ResourceUtils.getString2(2131822106);
                break;
            case 2:
                result = ResourceUtils.getString2(2131822104);
                break;
            case 3:
                result = ResourceUtils.getString2(2131822108);
                break;
            case 4:
                result = ResourceUtils.getString2(2131822103);
                break;
            case 5:
                result = ResourceUtils.getString2(2131822107);
                break;
        }
        return result;
    }


    /**
     * 选中或取消某单据
     */
    public void toggleOrderCheck(int position) {
        // Tapping a row takes focus away from the barcode field.
        getStateValue().getBarcodeController().release();

        // Only positions below the list size are toggled.
        if (position < getStateValue().getPurchaseOrderList().size()) {
            PurchaseOrderDTO purchaseOrderDTO = getStateValue().getPurchaseOrderList().get(position);
            purchaseOrderDTO.setCheck(!purchaseOrderDTO.isCheck());
            listNotifier.refreshItem2(position);
        }
    }


    private void onProviderSelected(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int providerIndex = bundle.getInt("index");
        // Ignores dialog indexes outside the provider list. The selected provider info and name
        // are stored before the orders are reloaded.
        if (providerIndex >= 0 && providerIndex < getStateValue().getProviderList().size()) {
            getStateValue().setSelectProviderListIndex(providerIndex);
            getStateValue().setSelectedProviderInfo(getStateValue().getProviderList().get(providerIndex));
            getStateValue().setProviderName(getStateValue().getSelectedProviderInfo().getProviderName());
            setSelectProvider(providerIndex);
        }
    }


    // 选中的供应商
    public void setSelectProvider(int providerIndex) {
        // Any dialog shown through ActivityHolder is closed before the request is built.
        ActivityHolder.dismissDialog();
        List<ProviderInfo> providerList = getStateValue().getProviderList();
        // An index at or past the end of the list returns without a request.
        if (providerList.size() <= providerIndex) {
            return;
        }
        Map<String, Object> reqParams = new HashMap<>();
        ProviderInfo item;

        reqParams.put("warehouse_id", warehouseId);

        reqParams.put("type", 1);
        //供应商
        item = providerList.get(providerIndex);
        reqParams.put("provider_id", item.getProviderId());

        //根据条形码筛选
        String barcode = getStateValue().getBarcodeController().getText();
        // An empty field is sent as an explicit null "barcode" entry rather than being left out of
        // the map.
        if (StringUtils.isEmpty(getStateValue().getBarcodeController().getText())) {
            reqParams.put("barcode", null);
        } else {
            reqParams.put("barcode", barcode);
        }
        // Besides the query itself, this records selectProviderIndex, which navigateToStockIn and
        // the return handlers later read for the provider id. It also clears select-all, since the
        // list is about to be replaced.
        if (providerList.size() > providerIndex && providerLoaded) {
            getStateValue().setSelectProviderIndex(providerIndex);
            getStateValue().setSelectAll(false);
            // On failure the error detail is only printed, and the current order list stays
            // unchanged.
            api.getStockin().queryNoneFullInPurchaseOrder(reqParams)
                    .done(list -> onPurchaseOrdersLoaded(list))
                    .fail(error -> System.out.println("fail==>setSelectProvider" + error.getDetail()));
        }
    }


    private void onZoneSelected(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int index = bundle.getInt("index");
        if (index >= 0 && index < getStateValue().getZoneList().size()) {
            selectZone(index);
        }
    }

    /**
     * lastStockInMode is captured before the dialog opens. Providers or zones are reloaded only
     * when the mode actually changed, while print mode and the remark flag are applied on every
     * result with callBackType 1. Other callback types are ignored.
     */
    private void onSettingResult(int lastStockInMode, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (bundle.getInt("callBackType") == 1) {
            int stockInMode = bundle.getInt("stockInMode");
            int printMode = bundle.getInt("printMode");
            boolean showRemark = bundle.getBoolean("showRemark");
            if (lastStockInMode != stockInMode) {
                applyStockInMode(stockInMode);
            }
            applyPrintMode(printMode);
            getStateValue().setShowRemark(showRemark);
            getStateValue().refreshList();
        }
    }

    /**
     * Replaces the whole list with the query result and drops barcode focus if the field had it.
     */
    private void onPurchaseOrdersLoaded(List<PurchaseOrderDTO> list) {
        getStateValue().setPurchaseOrderList(list);
        if (getStateValue().getBarcodeController().hasFocus()) {
            getStateValue().getBarcodeController().release();
        }
    }


    /**
     * Collects the purchase numbers of checked orders. An empty list does nothing, and a list with
     * none checked shows a toast.
     */
    private void stockInSelectedOrders() {
        List<PurchaseOrderDTO> purchaseOrderList = getStateValue().getPurchaseOrderList();
        if (purchaseOrderList.isEmpty()) {
            return;
        }
        List<String> purchaseNos = StreamSupport.stream(purchaseOrderList)
                .filter(PurchaseOrderDTO::isCheck)
                .map(PurchaseOrderDTO::getPurchaseNo)
                .toList();
        if (purchaseNos.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822189));
            return;
        }
        // Zone id 0 is sent when no zone object is selected.
        int zoneId = 0;
        if (getStateValue().getSelectZone() != null) {
            zoneId = getStateValue().getSelectZone().getZoneId();
        }


        // The loading indicator turned on here is turned off in navigateToStockIn; a failure only
        // logs the error detail.
        LoadingDialog.setLoading(true);
        api.getStockin().fetchPurchaseByNos(purchaseNos, warehouseId, zoneId)
                .done(order -> navigateToStockIn(purchaseNos, order))
                .fail(error -> JournalLogger.logTagged("wj==>", error.getDetail()));
    }

    private void navigateToStockIn(List<String> purchaseNos, PurchaseOrder order) {
        LoadingDialog.setLoading(false);
        if (order == null) {
            return;
        }

        // 记录操作
        Erp3Application mApplication = this.app;
        // The operation is recorded before the goods check, so it is logged even when the fetch
        // returns no goods.
        DCDBHelper.getInstants(mApplication, mApplication).addOp("478");

        // No goods: show a toast, clear the barcode field and stay on this screen.
        if (order.getGoodsList().size() == 0) {
            ToastUtils.showToastAndReport(app.getString(2131822208));
            getStateValue().getBarcodeController().setText("");
            return;
        }
        // Mode 0 wraps the purchase in a new StockinOrder that copies its id, remark and goods,
        // each cast to StockinGoodsDetail. It opens the stock-in-only page and passes the print
        // type as its name string.
        if (getStateValue().getStockInMode() == 0) {
            StockinOrder stockinOrder = new StockinOrder();
            stockinOrder.setSrcOrderId(order.getPurchaseId());
            stockinOrder.setRemark(order.getRemark());
            stockinOrder.setGoodsList(StreamSupport.stream(order.getGoodsList())
                    .map(detail -> (StockinGoodsDetail) detail)
                    .collect(Collectors.toList()));
            Bundle args = new Bundle();
            args.putSerializable("stockinOrder", stockinOrder);
            args.putString("orderNo", "");
            // The provider id comes from selectProviderIndex, which setSelectProvider set for the
            // last query.
            args.putInt("providerId", getStateValue().getProviderList().get(getStateValue().getSelectProviderIndex()).getProviderId());
            args.putString("purchaseIds", order.getPurchaseIds());
            // Copied into an ArrayList because putStringArrayList takes that type.
            ArrayList<String> purchaseNoList = new ArrayList<>();
            purchaseNoList.addAll(purchaseNos);
            args.putStringArrayList("purchaseList", purchaseNoList);
            args.putString("printType", printType.name());
            RouteUtils.startPageWithArgs(RouteUtils.Page.PURCHASE_STOCKIN_ONLY, args).done(result -> onStockInPageResult(result));
        } else {
            // Other modes pass the PurchaseOrder itself with an empty order number. Mode 1 opens
            // PurchaseStockinShelveFragment, and any other value opens
            // PurchaseStockinMoreBatchShelveFragment.
            order.setOrderNo("");
            Bundle args = new Bundle();
            args.putSerializable("purchase_order", order);
            args.putSerializable("print_type", printType);
            args.putInt("providerId", getStateValue().getProviderList().get(getStateValue().getSelectProviderIndex()).getProviderId());
            args.putString("purchaseIds", order.getPurchaseIds());
            ArrayList<String> purchaseNoList = new ArrayList<>();
            purchaseNoList.addAll(purchaseNos);
            args.putStringArrayList("purchaseList", purchaseNoList);
            RouteUtils.startFragmentWithArgs(getStateValue().getStockInMode() == 1 ? new PurchaseStockinShelveFragment() : new PurchaseStockinMoreBatchShelveFragment(), args).done(result -> onShelvePageResult(result));
        }
    }

    /**
     * The field is cleared first, so the reload after returning sends a null barcode and shows all
     * remaining orders of the provider.
     */
    private void onStockInPageResult(Bundle result) {
        getStateValue().getBarcodeController().setText("");
        setSelectProvider(getStateValue().getSelectProviderIndex());
    }

    /**
     * Same reload as after the stock-in-only page, done on return from either shelve fragment.
     */
    private void onShelvePageResult(Bundle result) {
        getStateValue().getBarcodeController().setText("");
        setSelectProvider(getStateValue().getSelectProviderIndex());
    }

    /**
     * Codes 0, 1 and 2 map to no print, Bluetooth and service printing; any other code leaves
     * printType unchanged.
     */
    private void applyPrintMode(int printMode) {
        switch (printMode) {
            case 0:
                printType = StockInSelectOrderViewModel.PrintType.NonePrint;
                break;
            case 1:
                printType = StockInSelectOrderViewModel.PrintType.PrintByBluetooth;
                break;
            case 2:
                printType = StockInSelectOrderViewModel.PrintType.PrintByService;
                break;
        }
    }

    /**
     * Item 2 opens settings and item 1 stocks in the checked orders; every item, handled or not,
     * returns true.
     */
    public boolean onMenuOptionSelected(int menuItem) {
        switch (menuItem) {
            case 2:
                //设置
                int lastStockInMode = PreferenceStore.getInstance().getIntWithDefault(
                        "stockin_purchase_stockin_mode", 0);
                new StockInSettingBottomDialog().openSettingDialog(true, false).done(bundle -> onSettingResult(lastStockInMode, bundle));
                break;

            case 1:
                stockInSelectedOrders();
                break;

            default:
                break;


        }
        return true;
    }

    // 应用采购入库模式
    private void applyStockInMode(int stockInMode) {
        getStateValue().setStockInMode(stockInMode);
        // Modes 1 and 2 load zones first, and onZonesLoaded then loads providers; every other mode
        // loads providers directly.
        if (stockInMode == 1 || stockInMode == 2) {
            loadZones();
        } else {
            loadProviders();
        }
    }

    // 加载供应商列表
    private void loadProviders() {
        // The list is rebuilt with a placeholder of provider id 0 at index 0, so providers from
        // the server start at index 1.
        getStateValue().getProviderList().clear();
        ProviderInfo item = new ProviderInfo();
        item.setProviderName(app.getString(2131820596));
        item.setProviderId(0);
        getStateValue().getProviderList().add(item);
        LoadingDialog.setLoading(true);
        api.getBase().listProviders()
                .done(providers -> onProvidersLoaded(item, providers));
    }

    private void onProvidersLoaded(ProviderInfo item, List<ProviderInfo> providers) {
        LoadingDialog.setLoading(false);
        // 供应商
        if (providers == null || providers.size() == 0) {
            ToastUtils.showToastAndReport(app.getString(2131821535));
            return;
        }
        getStateValue().getProviderList().addAll(providers);
        getStateValue().refreshProviderList();
        // Selects the placeholder entry at index 0.
        getStateValue().setSelectProviderListIndex(0);
        getStateValue().setProviderName(item.getProviderName());
        // Must be set before setSelectProvider(0), or that first query with provider_id 0 would be
        // skipped.
        providerLoaded = true;
        setSelectProvider(0);
        recentProviders.setText(item.getProviderName());
    }

    public void refreshOrders() {
        // Re-queries using the list index chosen in the provider dialog.
        setSelectProvider(getStateValue().getSelectProviderListIndex());
    }

    /**
     * The state's own list object is cleared and handed to the callback, which appends to it.
     */
    private void loadZones() {
        List<NewZone> zoneList = getStateValue().getZoneList();
        zoneList.clear();

        // The placeholder zone gets only a zone number, so it sits at index 0 ahead of the server
        // zones.
        NewZone zone = new NewZone();
        zone.setZoneNo(app.getString(2131820596));
        zoneList.add(zone);
        LoadingDialog.setLoading(true);
        api.getBase().getZoneList(warehouseId, -1).done(zones -> onZonesLoaded(zoneList, zones));
    }

    private void onZonesLoaded(List<NewZone> zoneList, List<NewZone> newZones) {
        LoadingDialog.setLoading(false);
        // Providers are loaded whatever the zone result, so a null zone list still leads on to the
        // order query.
        loadProviders();

        // 货区
        if (newZones == null) {
            return;
        }
        zoneList.addAll(newZones);
        getStateValue().setZoneList(zoneList);

        // The name and index point at the placeholder, but no zone object is selected here;
        // selectZone does that.
        getStateValue().setZoneName(zoneList.get(0).toString());
        getStateValue().setSelectZoneListIndex(0);

    }

    // 选中入库货区
    public void selectZone(int selPosition) {
        List<NewZone> zoneList = getStateValue().getZoneList();
        // Positions at or past the list size are ignored.
        if (zoneList.size() > selPosition) {
            NewZone zone = zoneList.get(selPosition);
            getStateValue().setSelectZone(zone);
            getStateValue().setZoneName(zone.toString());
            getStateValue().setSelectZoneListIndex(selPosition);
        }
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        super.onDispatchBarcode(barcode);
        // The scan is written into the field first, because both branches read the barcode from
        // there.
        getStateValue().getBarcodeController().setText(barcode);
        //单据选择类型类型（0，单据；1，供应商）
        if (getStateValue().getSelectTypeIndex() == 1) {
            setSelectProvider(getStateValue().getSelectProviderListIndex());
            return;
        }
        // checkOrderByBarcode checks the selection type again and, in order mode, marks the
        // matching purchase number.
        checkOrderByBarcode();
    }

    //按高度获取分割线
    public CustomItemDecoration getItemDecoration(int height) {
        // Converts the height from dp to pixels using app, so app must already be set by
        // initStateEvent.
        return new CustomItemDecoration(DensityUtils.dip2px(app, height));
    }

}
