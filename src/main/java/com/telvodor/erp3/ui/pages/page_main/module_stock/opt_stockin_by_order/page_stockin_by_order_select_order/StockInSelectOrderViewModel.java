/*
 * Runs the stock-in order-selection screen. On start it reads the stock-in type from the shared
 * StockInChooseOrderState, then loads zones, suppliers or pending orders from the service, as that
 * type and the saved stock-in mode require, and writes them back into the state. An order number
 * that is scanned, confirmed from the barcode field or tapped in the list is sent, by stock-in
 * type, to a detail query. The result opens a stock-in list page, a shelve page or a multi-batch
 * shelve page, chosen by the stock-in mode, and the print type goes with it. The result handlers
 * turn the loading indicator off, and purchase and pre-order lists are reloaded for the current
 * supplier when their pages return.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.xuexiang.xutil.display.DensityUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.StockOrderListDetail;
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingBottomDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * View model bound to StockInChooseOrderState; every list, index and text field it reads or writes
 * lives in that state, not in this class.
 */
public class StockInSelectOrderViewModel extends RouteFragment.RouteViewModel<StockInChooseOrderState> {


    private Erp3Application app;
    private ErpServiceApi serviceApi;
    /**
     * Set only by setPrintMode and read with name() when building page arguments, so it must be
     * set before any order is opened.
     */
    private PrintType printType;
    /**
     * Taken once from the application in initStateEvent and used by the zone, provider and detail
     * queries.
     */
    private short warehouseId;
    /**
     * Becomes true only after a non-empty supplier list has been loaded; until then
     * loadOrdersForProvider builds its query but sends nothing.
     */
    private boolean isSelectProvider;
    private PreferenceStore preferences;


    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        warehouseId = Erp3Application.getInstance().getWarehouseId();
        preferences = PreferenceStore.getInstance();
        setPrintMode(preferences.getIntWithDefault("stockin_f_stockin_print_mode", 0));
        String storageType = getStateValue().getStorageType();
        app = Erp3Application.getInstance();
        if (null != storageType) {
            int stockinMode = 0;
            // Only purchase, other, pre-order and transfer stock-in have a stock-in mode. Other
            // and transfer read one preference key, while purchase and pre-order read another.
            if ("采购入库".equals(storageType) || "其它入库".equals(storageType) || "预约入库".equals(storageType) || "调拨入库".equals(storageType)) {
                if ("其它入库".equals(storageType) || "调拨入库".equals(storageType)) {
                    stockinMode = preferences.getIntWithDefault("stockin_other_stockin_mode", 0);
                } else {
                    stockinMode = preferences.getIntWithDefault("stockin_purchase_stockin_mode", 0);
                }
                // Modes 1 and 2 open shelve pages that need a zone, so the zone list is fetched.
                // Its callback then starts the provider or order load as well.
                if (stockinMode == 1 || stockinMode == 2) {
                    loadZoneList();
                }
            }
            // Purchase and pre-order lists are filtered by supplier, so the supplier list is
            // fetched first when the state has none; every other type lists its orders directly.
            if (("采购入库".equals(storageType) || "预约入库".equals(storageType)) && getStateValue().getProviderList().isEmpty()) {
                loadProvidersIfPurchase();
            } else {
                loadOrdersByStorageType();
            }
        }
        // Puts focus on the state's controller after the loads have been started.
        getStateValue().controller.requestFocus();
    }


    //根据入库类型加载入库订单
    public void loadOrdersByStorageType() {
        // Reads the warehouse again from the application instead of using the field that
        // initStateEvent set.
        short warehouseId = app.getWarehouseId();
        List<StockOrderListDetail> orderList = new ArrayList<>();
        LoadingDialog.setLoading(true);
        String storageType = getStateValue().getStorageType();
        switch (storageType) {
            case "成品入库":
                loadOrdersByType(1);
                break;
            case "其它入库":
                serviceApi.getStockin().fetchNoneStockinOtherOrders(warehouseId).done(otherStockinOrders -> {
                    //其它入库
                    setOtherStockinOrderList(orderList, otherStockinOrders);
                });
                break;
            case "调拨入库":
                serviceApi.getStockin().queryTransferOrders(warehouseId).done(allocationOrders -> {
                    //调拨入库
                    setAllocationOrderList(orderList, allocationOrders);
                });
                break;
            case "材料入库":
                loadOrdersByType(0);
                break;
            default:
                // An unknown type starts no request, so the loading indicator that was just turned
                // on is turned off here.
                LoadingDialog.setLoading(false);
                break;
        }
    }


    /**
     * Lists pending process orders; type 1 gives finished-product orders and type 0 gives material
     * orders. A fresh list is built per call, so earlier results are replaced, not appended.
     */
    public void loadOrdersByType(int type) {
        List<StockOrderListDetail> orderList = new ArrayList<>();
        serviceApi.getStockin().fetchUnAllStockInProcess(warehouseId, type).done(result -> {
            setProcessOrderList(orderList, result);
        });
    }


    /**
     * Handles confirm in the barcode field. In purchase mode with text entered, filter index 0
     * treats the text as an order number, and any other index reloads the supplier's orders
     * filtered by that text. In every other case the stored order number is scanned again, if
     * there is one.
     */
    public void onBarcodeConfirm() {

        if (getStateValue().isPurchase() && StringUtils.isNotEmpty(getStateValue().getBarcodeController().getText())) {
            if (getStateValue().getSelectTypeIndex() != 0) {
                //其他情况的筛选
                getStateValue().getBarcodeController().setText(getStateValue().getBarcodeController().getText());
                loadOrdersForProvider(getStateValue().getSelectProviderListIndex());
            } else {
                //采购入库
                queryPurchaseOrder(getStateValue().getBarcodeController().getText());
            }
        } else {
            //其他情况
            if (StringUtils.isNotEmpty(getStateValue().getOrderNo())) {
                onScanBarcode(getStateValue().getOrderNo());
            }
        }
    }

    /**
     * Offers the loaded suppliers, shown by their toString text, in a single-select bottom sheet
     * with a filter box, preselecting the current index. With no suppliers it does nothing.
     */
    public void showProviderDialog() {
        List<ProviderInfo> providerList = getStateValue().getProviderList();
        if (providerList.isEmpty()) {
            return;
        }
        List<String> stringList = StreamSupport.stream(getStateValue().getProviderList())
                .map(Object::toString).toList();
        BottomListSingleSelectDialog dialog = new BottomListSingleSelectDialog();
        dialog.showOptionsWithFilter("选择供应商", stringList, getStateValue().getSelectProviderListIndex(), true)
                .done(
                        callback -> onProviderSelected(callback)
                );
    }

    /**
     * 供应商选择回调
     */
    private void onProviderSelected(Bundle callback) {
        if (callback != null) {
            int selectIndex = callback.getInt("index");
            List<ProviderInfo> providerList = getStateValue().getProviderList();
            if (selectIndex >= 0 && selectIndex < providerList.size()) {
                getStateValue().setSelectProviderListIndex(selectIndex);
                ProviderInfo selectedProviderInfo = providerList.get(selectIndex);
                getStateValue().setSelectedProviderInfo(selectedProviderInfo);
                getStateValue().setProviderName(getStateValue().getSelectedProviderInfo().getProviderName());
                // 加载该供应商的订单
                loadOrdersForProvider(selectIndex);
            }
        }
    }

    /**
     * Same pattern as the supplier dialog, without a filter box. Index 0 is the "All" placeholder
     * that loadZoneList inserts.
     */
    public void showZoneDialog() {
        List<String> stringList = StreamSupport.stream(getStateValue().getZoneList())
                .map(Object::toString).toList();
        BottomListSingleSelectDialog dialog = new BottomListSingleSelectDialog();
        dialog.showOptions("请选择货区", stringList, getStateValue().getSelectZoneListIndex()).done(
                callback -> onZoneSelected(callback)
        );
    }

    /**
     * Checks the returned index against the zone list before selecting it. The check covers
     * negatives, which selectZone itself does not test.
     */
    private void onZoneSelected(Bundle callback) {
        if (callback != null) {
            int selectIndex = callback.getInt("index");
            List<NewZone> zoneList = getStateValue().getZoneList();
            if (selectIndex >= 0 && selectIndex < zoneList.size()) {

                selectZone(selectIndex);
            }
        }
    }


    /**
     * Builds the query for unfinished purchase or pre-order orders from the warehouse, a fixed
     * type 0, the supplier id and the barcode field. The filter index picks the key for the text:
     * 2 gives spec_no, 3 gives goods_name and anything else gives barcode. For example, index 0
     * after the first load sends provider_id 0, the "All" entry. When the list is non-empty, index
     * must be within it, because the id lookup happens before the bounds check.
     */
    public void loadOrdersForProvider(int index) {
        // Closes any open dialog before the list is reloaded.
        ActivityHolder.dismissDialog();
        List<ProviderInfo> providerList = getStateValue().getProviderList();
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("warehouse_id", warehouseId);
        queryMap.put("type", 0);
        int id = 0;
        if (!providerList.isEmpty()) {
            id = providerList.get(index).getProviderId();
        }
        queryMap.put("provider_id", id);
        String barcode = getStateValue().getBarcodeController().getText();
        // An empty field is sent as null rather than an empty string, so the server gets no text
        // filter.
        if (StringUtils.isEmpty(getStateValue().getBarcodeController().getText())) {
            barcode = null;
        }
        if (getStateValue().getSelectTypeIndex() == 2) {
            queryMap.put("spec_no", barcode);
        } else if (getStateValue().getSelectTypeIndex() == 3) {
            queryMap.put("goods_name", barcode);
        } else {
            queryMap.put("barcode", barcode);
        }
        // Sends nothing until suppliers are loaded and the index is valid, so a filter change made
        // before that is dropped silently.
        if (providerList.size() > index && isSelectProvider) {
            LoadingDialog.setLoading(true);
            // Purchase and pre-order stock-in call different endpoints but share the query map;
            // each result converter clears the loading indicator.
            if ("采购入库".equals(getStateValue().getStorageType())) {
                serviceApi.getStockin().queryNoneFullInPurchaseOrder(queryMap)
                        .done(list -> setPurchaseOrderList(list))
                        .fail(error -> {
                            LoadingDialog.setLoading(false);
                            System.out.println("fail==>setSelectProvider" + error.getDetail());
                        });
            }
            if ("预约入库".equals(getStateValue().getStorageType())) {
                serviceApi.getStockin().queryNoneFullInPreOrder(queryMap)
                        .done(list -> setPreOrderList(list))
                        .fail(error -> System.out.println("fail==>setSelectProvider" + error.getDetail()));
            }
        }
    }

    /**
     * Guards loadProviderList so that only purchase and pre-order stock-in fetch suppliers.
     */
    private void loadProvidersIfPurchase() {
        if ("采购入库".equals(getStateValue().getStorageType())
                || "预约入库".equals(getStateValue().getStorageType())) {
            loadProviderList();
        }
    }

    /**
     * A null or empty result shows a toast and leaves isSelectProvider false, so no supplier
     * orders are ever requested. Otherwise a synthetic "All" supplier with id 0 is inserted at
     * index 0 and selected, and its orders load at once. The result list must be mutable, because
     * it is added to in place.
     */
    private void onProviderListLoaded(List<ProviderInfo> result) {
        if (result == null || result.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_obtain_provider_failed));
            return;
        }
        // 添加"全部"供应商
        ProviderInfo providerInfo = new ProviderInfo();
        providerInfo.setProviderId(0);
        providerInfo.setProviderName(ResourceUtils.getString2(R.string.all));
        result.add(0, providerInfo);
        getStateValue().setProviderList(result);
        getStateValue().setSelectedProviderInfo(providerInfo);
        getStateValue().setSelectProviderListIndex(0);
        getStateValue().setProviderName(providerInfo.getProviderName());
        isSelectProvider = true;
        // 加载默认供应商订单
        loadOrdersForProvider(0);
    }


    /**
     * Converts raw process-order maps into list rows, casting process_id and status to Integer and
     * tagging each row "process". A null result leaves the previous list as it was.
     */
    private void setProcessOrderList(List<StockOrderListDetail> orderList, List<Map<String, Object>> result) {
        LoadingDialog.setLoading(false);
        if (result == null) {
            return;
        }
        for (Map<String, Object> map : result) {
            StockOrderListDetail detail = new StockOrderListDetail();
            detail.setOrderId((Integer) map.get("process_id"));
            detail.setOrderNo((String) map.get("process_no"));
            detail.setRemark((String) map.get("remark"));
            detail.setStatus((Integer) map.get("status"));
            detail.setType("process");
            orderList.add(detail);
        }
        getStateValue().setOrderList(orderList);

    }

    /**
     * Same conversion for other stock-in orders, reading rec_id and other_in_no and tagging rows
     * "other_stock_in".
     */
    private void setOtherStockinOrderList(List<StockOrderListDetail> orderList, List<Map<String, Object>> otherStockinOrders) {
        LoadingDialog.setLoading(false);
        if (otherStockinOrders == null) {
            return;
        }
        for (Map<String, Object> map : otherStockinOrders) {
            StockOrderListDetail detail = new StockOrderListDetail();
            detail.setOrderId((Integer) map.get("rec_id"));
            detail.setOrderNo((String) map.get("other_in_no"));
            detail.setRemark((String) map.get("remark"));
            detail.setStatus((Integer) map.get("status"));
            detail.setType("other_stock_in");
            orderList.add(detail);
        }
        getStateValue().setOrderList(orderList);

    }


    /**
     * Maps purchase orders to rows keyed by purchase number and replaces the whole list. When the
     * barcode field still holds focus it is released after the list is set.
     */
    private void setPurchaseOrderList(List<PurchaseOrderDTO> orders) {
        LoadingDialog.setLoading(false);
        List<StockOrderListDetail> orderList = new ArrayList<>();
        for (PurchaseOrderDTO order : orders) {
            StockOrderListDetail detail = new StockOrderListDetail();
            detail.setProviderName(order.getProviderName());
            detail.setStatus(order.getStockinStatus());
            detail.setOrderNo(order.getPurchaseNo());
            detail.setRemark(order.getRemark());
            detail.setType("purchase");
            orderList.add(detail);
        }
        getStateValue().setOrderList(orderList);
        if (getStateValue().getBarcodeController().hasFocus()) {
            getStateValue().getBarcodeController().release();
        }
    }

    /**
     * Same conversion for transfer orders, reading transfer_id and transfer_no and tagging rows
     * "allocation".
     */
    private void setAllocationOrderList(List<StockOrderListDetail> orderList, List<Map<String, Object>> allocationOrders) {
        LoadingDialog.setLoading(false);
        if (allocationOrders == null) {
            return;
        }
        for (Map<String, Object> m : allocationOrders) {
            StockOrderListDetail detail = new StockOrderListDetail();
            detail.setOrderId((Integer) m.get("transfer_id"));
            detail.setOrderNo((String) m.get("transfer_no"));
            detail.setRemark((String) m.get("remark"));
            detail.setStatus((Integer) m.get("status"));
            detail.setType("allocation");//调拨类型
            orderList.add(detail);
        }
        getStateValue().setOrderList(orderList);
    }

    /**
     * Mirrors setPurchaseOrderList but keys rows by pre-order number. The row type stays
     * "purchase", so both lists are tagged alike.
     */
    private void setPreOrderList(List<PurchaseOrderDTO> orders) {
        LoadingDialog.setLoading(false);
        List<StockOrderListDetail> orderList = new ArrayList<>();
        for (PurchaseOrderDTO order : orders) {
            StockOrderListDetail detail = new StockOrderListDetail();
            detail.setProviderName(order.getProviderName());
            detail.setStatus(order.getStockinStatus());
            detail.setOrderNo(order.getPreOrderNo());
            detail.setRemark(order.getRemark());
            detail.setType("purchase");
            orderList.add(detail);
        }
        getStateValue().setOrderList(orderList);
        if (getStateValue().getBarcodeController().hasFocus()) {
            getStateValue().getBarcodeController().release();
        }

    }

    /**
     * Refreshes only in filter mode (any index other than 0). In order-number mode the list is
     * left as it is.
     */
    public void refreshOrderList() {
        if (0 != getStateValue().getSelectTypeIndex()) {
            loadOrdersForProvider(getStateValue().getSelectProviderListIndex());
        }

    }

    /**
     * Resets the shared zone list to one "All" placeholder that has only a zone number, then asks
     * for every zone (-1) of the warehouse. The same list instance is kept and appended to later,
     * so the state sees the added zones without another set call.
     */
    private void loadZoneList() {
        List<NewZone> zoneList = getStateValue().getZoneList();
        zoneList.clear();
        NewZone newZone = new NewZone();
        newZone.setZoneNo(app.getString(R.string.all));
        zoneList.add(newZone);
        getStateValue().setZoneList(zoneList);
        LoadingDialog.setLoading(true);
        serviceApi.getBase().getZoneList(warehouseId, -1).done(result -> {
            LoadingDialog.setLoading(false);
            // The provider or order load is triggered before the null check, so it runs even when
            // the zone request returns nothing.
            if ("采购入库".equals(getStateValue().getStorageType()) || "预约入库".equals(getStateValue().getStorageType())) {
                loadProviderList();
            } else {
                loadOrdersByStorageType();
            }
            if (result == null) {
                return;
            }
            zoneList.addAll(result);
            // Selects index 0, which is always the "All" placeholder, not the first real zone.
            getStateValue().setSelectZone(zoneList.get(0));
        });
    }


    /**
     * Loads suppliers at most once per state: a non-empty list returns at once, so the "All" entry
     * is never added twice.
     */
    private void loadProviderList() {
        List<ProviderInfo> providerList = getStateValue().getProviderList();
        if (!providerList.isEmpty()) {
            return;
        }
        serviceApi.getBase().listProviders().done(result -> onProviderListLoaded(result));
    }

    /**
     * Stores the scanned code as the current order number. In purchase mode it also copies the
     * code into the barcode field and, in filter mode, uses it as the filter text instead of
     * opening an order.
     */
    public void onScanBarcode(String barcode) {
        getStateValue().setOrderNo(barcode);
        if (getStateValue().isPurchase()) {
            getStateValue().getBarcodeController().setText(barcode);
            if (getStateValue().getSelectTypeIndex() != 0) {
                //其他情况的筛选
                getStateValue().getBarcodeController().setText(barcode);
                loadOrdersForProvider(getStateValue().getSelectProviderListIndex());
            } else {
                //采购入库
                queryOrderByStorageType(barcode);
            }
        } else {
            //其他情况
            queryOrderByStorageType(barcode);
        }
    }

    /**
     * Dispatches an order number to the detail query for the stock-in type, after closing any open
     * dialog. Purchase and pre-order share one path, and unknown types do nothing.
     */
    public void queryOrderByStorageType(String barcode) {
        ActivityHolder.dismissDialog();
        String storageType = getStateValue().getStorageType();
        switch (storageType) {
            case "预约入库":
            case "采购入库":
                queryPurchaseOrder(barcode);
                break;
            case "成品入库":
                queryProductOrder(barcode, 1);
                break;
            case "其它入库":
                queryOtherStockinOrder(barcode);
                break;
            case "调拨入库":
                queryTransferOrder(barcode);
                break;
            case "材料入库":
                queryMaterialOrder(barcode, 0);
                break;
            default:
                break;
        }
    }

    //采购入库
    private void queryPurchaseOrder(String barcode) {
        // An empty barcode returns before the loading indicator is turned on, so it is never left
        // stuck.
        if (StringUtils.isEmpty(barcode)) {
            return;
        }
        LoadingDialog.setLoading(true);
        int id = 0;
        // Zone id 0 is sent when no zone has been selected, which happens when shelve modes are
        // off and loadZoneList never ran.
        if (getStateValue().getSelectZone() != null) {
            id = getStateValue().getSelectZone().getZoneId();
        }
        if ("采购入库".equals(getStateValue().getStorageType())) {
            // A purchase result takes the scanned barcode as its order number, while a pre-order
            // result takes its own purchase number, because the scanned code there is the
            // pre-order number.
            serviceApi.getStockin().fetchPurchaseByNo(barcode, warehouseId, id).done(result -> {
                result.setOrderNo(barcode);
                handlePurchaseOrder(result, barcode);
            });
        } else if ("预约入库".equals(getStateValue().getStorageType())) {
            serviceApi.getStockin().fetchPreOrderByNo(barcode, warehouseId, id).done(result -> {
                result.setOrderNo(result.getPurchaseNo());
                handlePurchaseOrder(result, barcode);
            });
        }
    }

    /**
     * Opens the stock-in page for a fetched purchase or pre-order. An order with no goods shows a
     * toast and clears the stored order number. Mode 0 copies ids, remark, pre-order fields and
     * goods into a new StockinOrder for the plain stock-in page. Mode 1 opens the shelve page, and
     * any other mode opens the multi-batch shelve page.
     */
    private void handlePurchaseOrder(PurchaseOrder result, String barcode) {
        LoadingDialog.setLoading(false);
        if (result == null) {
            return;
        }
        // Records a fixed operation code for this branch in the local helper; each order type
        // records its own code.
        DCDBHelper.getInstants(app, app).addOp("478");

        if (result.getGoodsList().size() == 0) {
            ToastUtils.showToastAndReport(app.getString(R.string.tips_is_empty));
            getStateValue().setOrderNo("");
            return;
        }

        int stockinMode = getStateValue().getStockinMode();
        if (stockinMode == 0) {
            StockinOrder stockinOrder = new StockinOrder();
            stockinOrder.setSrcOrderId(result.getPurchaseId());
            stockinOrder.setRemark(result.getRemark());
            stockinOrder.setPreOrderId(result.getPreOrderId());
            stockinOrder.setPreOrderNo(result.getPreOrderNo());
            // Each goods item is cast to StockinGoodsDetail, so the items must be of that type at
            // runtime or a ClassCastException is thrown.
            stockinOrder.setGoodsList(StreamSupport.stream(result.getGoodsList()).map(goodsDetail -> (StockinGoodsDetail) goodsDetail).collect(Collectors.toList()));
            Bundle data = new Bundle();
            data.putSerializable("stockinOrder", stockinOrder);
            // The plain page gets the print type as its enum name under "printType", while the
            // shelve pages below get the enum itself under "print_type".
            data.putString("printType", printType.name());
            data.putString("orderNo", barcode);
            data.putBoolean("is_pre_order", "预约入库".equals(getStateValue().getStorageType()));
            RouteUtils.startPageWithArgs(RouteUtils.Page.PURCHASE_STOCKIN_ONLY, data).done(callback -> {
                refreshAfterPreOrderStockin(callback);
            });

        } else {
            //shelve_strategy
            Bundle data = new Bundle();
            data.putSerializable("purchase_order", result);
            data.putSerializable("print_type", printType);
            data.putBoolean("is_pre_order", "预约入库".equals(getStateValue().getStorageType()));

            // Mode 1 opens the single shelve page; 2 or any other non-zero value opens the
            // multi-batch page.
            RouteUtils.startFragmentWithArgs(stockinMode == 1 ? new PurchaseStockinShelveFragment() : new PurchaseStockinMoreBatchShelveFragment(), data)
                    .done(
                            callback -> {
                                refreshAfterPurchaseStockin(callback);
                            }
                    );
        }
    }


    /**
     * Runs when the plain stock-in page returns, and ignores its result bundle. It clears the
     * order number and reloads the current supplier's orders, falling back to index 0 ("All") when
     * the stored index is out of range.
     */
    private void refreshAfterPreOrderStockin(Bundle result) {
        getStateValue().setOrderNo("");
        if (getStateValue().getSelectProviderListIndex() >= 0 && getStateValue().getSelectProviderListIndex() < getStateValue().getProviderList().size()) {
            loadOrdersForProvider(getStateValue().getSelectProviderListIndex());
        } else {
            loadOrdersForProvider(0);
        }
    }

    /**
     * Same refresh for the shelve pages, so the stocked-in order drops out of the unfinished list.
     */
    private void refreshAfterPurchaseStockin(Bundle result) {
        getStateValue().setOrderNo("");
        if (getStateValue().getSelectProviderListIndex() >= 0 && getStateValue().getSelectProviderListIndex() < getStateValue().getProviderList().size()) {
            loadOrdersForProvider(getStateValue().getSelectProviderListIndex());
        } else {
            loadOrdersForProvider(0);
        }
    }

    //调拨入库
    public void queryTransferOrder(String barcode) {
        int id = 0;
        if (getStateValue().getSelectZone() != null) {
            id = getStateValue().getSelectZone().getZoneId();
        }
        serviceApi.getStockin().fetchDetailByTransferNo(warehouseId, barcode, id).done(result -> {
            onTransferOrderLoaded(barcode, result);
        });
    }

    /**
     * Sets the scanned number as the source order number and chooses the page by stock-in mode: 0
     * opens the list page, 1 the shelve page and 2 the multi-batch page, using the same pages as
     * other stock-in. Any other mode opens nothing. Only the list page clears the order number on
     * return.
     */
    private void onTransferOrderLoaded(String barcode, StockinOrder result) {
        LoadingDialog.setLoading(false);
        if (result == null) {
            return;
        }
        DCDBHelper.getInstants(app, app).addOp("479");

        result.setSrcOrderNo(barcode);

        Bundle data = new Bundle();
        data.putSerializable("stockinOrder", result);
        data.putString("orderNo", barcode);
        data.putString("printType", printType.name());
        data.putString("operateType", "transfer_stockin");
        int stockinMode = getStateValue().getStockinMode();
        switch (stockinMode) {
            case 0:
                openStockinList(data);
                break;
            case 1:
                RouteUtils.startFragmentWithArgs(new OtherStockinShelveFragment(), data);
                break;
            case 2:
                RouteUtils.startFragmentWithArgs(new OtherStockinMoreBatchShelveFragment(), data);
                break;
            default:
                break;
        }
    }

    //成品入库
    public void queryProductOrder(String barCode, int type) {
        serviceApi.getStockin().getProcessDetailByNo(barCode, type).done(result -> {
            onProductStockinOrder(barCode, result);
        });
    }

    /**
     * A null result or a missing or empty goods list stops here, and an empty list also shows a
     * toast and clears the order number. Otherwise the process id becomes the source order id, and
     * the list page is always opened, whatever the stock-in mode.
     */
    private void onProductStockinOrder(String barCode, StockinOrder result) {
        LoadingDialog.setLoading(false);
        if (result == null) {
            return;
        }
        if (result.getGoodsList() == null || result.getGoodsList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_is_empty));
            getStateValue().setOrderNo("");
            return;
        }

        DCDBHelper.getInstants(app, app).addOp("482");
        result.setSrcOrderNo(result.getSrcOrderNo());
        result.setSrcOrderId(result.getProcessId());

        Bundle data = new Bundle();
        data.putSerializable("stockinOrder", result);
        data.putString("orderNo", barCode);
        data.putString("printType", printType.name());
        data.putString("operateType", "product_stockin");

        openStockinList(data);

    }

    /**
     * Opens the stock-in list page with the prepared arguments and clears the stored order number
     * when it returns.
     */
    private void openStockinList(Bundle data) {
        RouteUtils.startFragmentWithArgs(new StockInListFragment(), data)
                .done(
                        callback -> {
                            onStockinListClosed(callback);
                        }
                );
    }

    private void onStockinListClosed(Bundle callback) {
        getStateValue().setOrderNo("");
    }

    //材料入库
    private void queryMaterialOrder(String barCode, int type) {
        serviceApi.getStockin().getProcessDetailByNo(barCode, type).done(result -> {
            onMaterialStockinOrder(barCode, result);
        });
    }

    /**
     * Identical to onProductStockinOrder apart from the recorded operation code and the
     * operateType it sends.
     */
    private void onMaterialStockinOrder(String barCode, StockinOrder result) {
        LoadingDialog.setLoading(false);
        if (result == null) {
            return;
        }

        if (result.getGoodsList() == null || result.getGoodsList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_is_empty));
            getStateValue().setOrderNo("");
            return;
        }

        DCDBHelper.getInstants(app, app).addOp("481");
        result.setSrcOrderNo(result.getSrcOrderNo());
        result.setSrcOrderId(result.getProcessId());

        Bundle data = new Bundle();
        data.putSerializable("stockinOrder", result);
        data.putString("orderNo", barCode);
        data.putString("printType", printType.name());
        data.putString("operateType", "material_stockin");

        openStockinList(data);

    }

    //其他入库

    public void queryOtherStockinOrder(String barCode) {
        int id = 0;
        if (getStateValue().getSelectZone() != null) {
            id = getStateValue().getSelectZone().getZoneId();
        }
        serviceApi.getStockin().fetchDetailByOtherNo(warehouseId, barCode, id).done(result -> {
            onOtherStockinOrder(barCode, result);
        });
    }

    /**
     * Unlike the process handlers, this one does not check the goods list for null before its size
     * check. An empty list shows a toast, and otherwise the page is chosen by stock-in mode, just
     * as for transfers.
     */
    private void onOtherStockinOrder(String orderNo, StockinOrder result) {
        LoadingDialog.setLoading(false);
        if (result == null) {
            return;
        }

        if (result.getGoodsList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tips_is_empty));
            getStateValue().setOrderNo("");
            return;
        }

        DCDBHelper.getInstants(app, app).addOp("480");

        Bundle data = new Bundle();
        data.putSerializable("stockinOrder", result);
        data.putString("orderNo", orderNo);
        data.putString("printType", printType.name());
        data.putString("operateType", "other_stockin");
        int stockinMode = getStateValue().getStockinMode();
        switch (stockinMode) {
            case 0:
                openStockinList(data);
                break;
            case 1:
                RouteUtils.startFragmentWithArgs(new OtherStockinShelveFragment(), data);
                break;
            case 2:
                RouteUtils.startFragmentWithArgs(new OtherStockinMoreBatchShelveFragment(), data);
                break;
            default:
                break;
        }
    }


    /**
     * Converts the requested spacing from dp to pixels for the current display before building the
     * list divider.
     */
    public CustomItemDecoration getItemDecoration(int ptDistance) {
        return new CustomItemDecoration(DensityUtils.dip2px(app, ptDistance));
    }


    /**
     * Rejects indexes at or beyond the list size, but not negative ones, so callers must pass an
     * index of 0 or more.
     */
    public void selectZone(int selectZoneListIndex) {
        List<NewZone> list = getStateValue().getZoneList();
        if (list.size() <= selectZoneListIndex) {
            return;
        }
        NewZone zone = list.get(selectZoneListIndex);
        getStateValue().setSelectZone(zone);
    }

    /**
     * The settings dialog is told whether the type uses purchase modes or other and transfer
     * modes. The purchase mode preference is read before the dialog opens so the mode in state can
     * be compared afterwards. Always returns true, so the click counts as handled.
     */
    public boolean onMenuItemClick(int itemId) {
        if (itemId == R.id.menu_id_show_more) {
            String storageType = getStateValue().getStorageType();
            int stockinMode = PreferenceStore.getInstance().getIntWithDefault("stockin_purchase_stockin_mode", 0);
            // 打开设置对话框
            StockInSettingBottomDialog dialog = new StockInSettingBottomDialog();
            dialog.openSettingDialog("采购入库".equals(storageType) || "预约入库".equals(storageType),
                            "其它入库".equals(storageType) || "调拨入库".equals(storageType))
                    .done(callback -> {
                        onStockinSettingChanged(stockinMode, storageType, callback);
                    });
        }
        return true;
    }

    /**
     * Only a callback of type 1 is applied. A changed mode of 1 or 2 reloads zones, and that chain
     * also reloads suppliers or orders. Otherwise purchase or pre-order stock-in with no suppliers
     * fetches them. The print mode and remark flag are applied in every case, and the list is
     * redrawn.
     */
    private void onStockinSettingChanged(int stockinMode, String storageType, Bundle callback) {
        if (null != callback && callback.getInt("callBackType") == 1) {
            int printMode = callback.getInt("printMode");
            boolean showRemark = callback.getBoolean("showRemark");
            int stockinModeNew = getStateValue().getStockinMode();
            if (stockinMode != stockinModeNew) {
                if (stockinModeNew == 1 || stockinModeNew == 2) {
                    loadZoneList();
                } else if (("采购入库".equals(storageType) || "预约入库".equals(getStateValue().getStorageType())) && getStateValue().getProviderList().isEmpty()) {
                    loadProvidersIfPurchase();
                }

            }
            setPrintMode(printMode);
            getStateValue().setShowRemark(showRemark);
            getStateValue().refreshList();
        }
    }

    /**
     * Ignores taps while any service request is pending so that one order cannot open twice. It
     * then releases the barcode field and opens the tapped order by its number.
     */
    public void onOrderItemClick(int position) {
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(app.getString(R.string.tips_is_loading));
            return;
        }
        List<StockOrderListDetail> orderList = getStateValue().getOrderList();
        getStateValue().getBarcodeController().release();
        queryOrderByStorageType(orderList.get(position).getOrderNo());
    }

    /**
     * Maps the saved print mode 0, 1 or 2 to none, Bluetooth or service printing. Any other value
     * leaves printType unchanged, which is null if no valid mode was ever set.
     */
    private void setPrintMode(int type) {
        switch (type) {
            case 0:
                printType = PrintType.NonePrint;
                break;
            case 1:
                printType = PrintType.PrintByBluetooth;
                break;
            case 2:
                printType = PrintType.PrintByService;
                break;
        }
    }


    /**
     * 创建菜单项
     */
    public List<Scaffold.MenuItem> createMenuItems() {
        List<Scaffold.MenuItem> menuItems = new ArrayList<>();
        String title = Erp3Application.getInstance().getString(R.string.common_setting);
        menuItems.add(new Scaffold.MenuItem(R.id.menu_id_show_more, title, R.drawable.com_icon_more, true));
        return menuItems;
    }

    /**
     * The print choice passed to the stock-in pages, either as its name or as the enum value; the
     * order follows the saved preference values 0 to 2.
     */
    public enum PrintType {
        NonePrint,
        PrintByBluetooth,
        PrintByService
    }
}
