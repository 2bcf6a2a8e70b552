/*
 * Drives a smart sales-return receiving screen. Scans resolve to return orders, goods rows,
 * storage positions, case codes or serial numbers, and a submit turns the entered quantities into
 * refund stock-in rows sent to the server. All screen data lives in the shared
 * SmartReturnOrderState reached through getStateValue(), and each server call comes back through a
 * done callback that updates that state and usually hides the loading dialog. onScanBarcode
 * dispatches every scan; an order search feeds onOrdersLoaded and mergeRefundOrders, which build
 * the merged goods list that later scans, SN dialogs and checkAndSubmit work on. initStateEvent
 * must run first to create the service client, and setFragment must be called before any method
 * that opens screens, requests permissions or hides the keyboard.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.BarcodePrintDataDetail;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.RefundInfo;
import com.telvodor.erp3.api.dto.RefundOrder;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.dto.stockin.ReturnGoods;
import com.telvodor.erp3.api.dto.stockin.ReturnGoodsOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.pages.page_common.page_activity.TakePhotoActivity;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.SalesReturnSnGoods;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListBottomDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ShelvePositionDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintVmFragment;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialog;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * View model for the smart return page; it keeps only a few local fields and turns each UI event
 * into state updates or server calls.
 */
public class SmartReturnOrderViewModel extends RouteFragment.RouteViewModel<SmartReturnOrderState> {

    /**
     * Image paths returned by the photo screen; they are sent as image_list on submit and cleared
     * after a successful submit.
     */
    private List<String> imageList = new ArrayList<>();

    /**
     * Created only when camera permission is not yet granted, so getPermissionBg returns null
     * until that happens.
     */
    private PermissionBg permissionBg;
    /**
     * Read from config at init; when true, mergeRefundOrders switches the selected warehouse to
     * the one shared by every goods row.
     */
    private boolean autoSelectWarehouse = false;
    /**
     * Read at init and passed to the SN dialog and to addSnGoods, where it lets an SN missing from
     * the order SN list be submitted with rec id 0.
     */
    private boolean notCheckStrongSn = false;

    private ErpServiceApi erpService;
    private Erp3Application mApp;

    /**
     * Main-looper handler used to delay focusing the first quantity field after orders load.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Host fragment supplied through setFragment; it gives contexts, activity results, permission
     * requests and keyboard hiding, so those calls need it set first.
     */
    private Fragment fragment;

    /**
     * Creates the per-lifecycle service client, keyed by this instance's hash code, and reads
     * config before loadWarehouses, which uses both erpService and mApp. The focus listener of the
     * case-code field is attached last.
     */
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erpService = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        mApp = Erp3Application.getInstance();
        autoSelectWarehouse = mApp.getBoolean("intelligent_return_goods_auto_select_sales_warehouse", false);
        notCheckStrongSn = mApp.getBooleanParsed("not_check_strong_sn_auto_wms_and_daifa", false);
        loadWarehouses();

        getStateValue().getBoxController().setFocusListener(this::onBoxFocusChanged);
    }

    /**
     * Losing focus clears the box-focus flag in state; gaining focus changes nothing here, since
     * showBoxInputFocus sets the flag.
     */
    private void onBoxFocusChanged(boolean isFocus) {
        if (!isFocus) {
            getStateValue().setBoxFocus(false);
        }
    }

    /**
     * Handles the IME action of the case-code field. A null KeyEvent, as sent for soft-keyboard
     * actions, is replaced by an unknown-key event so getKeyCode can be called. Send or Enter with
     * non-empty text starts a case lookup; with empty text it returns false so the event is not
     * consumed; any other action returns true.
     */
    public TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        hideKeyboard();
        if (event == null) {
            event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN);
        }
        if (actionId == EditorInfo.IME_ACTION_SEND || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (!com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(getStateValue().getBoxController().getText())) {
                queryCaseShelve(getStateValue().getBoxController().getText());
            } else {
                return false;
            }
        }
        return true;
    };

    /**
     * Choosing the current warehouse again does nothing. Clearing the zone list makes
     * loadZonesIfNeeded fetch zones for the new warehouse, because it only queries when a zone
     * list is empty.
     */
    public void onWarehouseSelected(int warehouseId) {
        if (warehouseId != getStateValue().getWarehouseSelection()) {
            getStateValue().setWarehouseSelection(warehouseId);
            getStateValue().getZoneList().clear();
            loadZonesIfNeeded();
        }
    }

    public void putReturnNum2() {
        getStateValue().putReturnNum();
    }

    /**
     * After a zone change the position of every row is reloaded for that zone.
     */
    public void onZoneSelected(int zoneId) {
        getStateValue().setZoneSelection(zoneId);
        refreshZoneStock();
    }

    /**
     * Request code 61 must match the check in onPhotoResult, which reads the image list from the
     * returned intent.
     */
    public void openTakePhoto() {
        Intent intent = new Intent(fragment.getContext(), TakePhotoActivity.class);
        fragment.startActivityForResult(intent, 61);
    }

    /**
     * Asks the server for the batches of this goods' trade order and spec; the loading dialog is
     * hidden in showBatchPicker once the list arrives.
     */
    public void loadBatchList(ReturnGoods goods) {
        Map<String, Integer> arg = new HashMap<>();
        arg.put("trade_order_id", goods.getTradeOrderId());
        arg.put("spec_id", goods.getSpecId());
        LoadingDialog.setLoading(true);
        erpService.getStockin().getRefundBatchList(arg).done(list -> {
            showBatchPicker(goods, list);
        });
    }

    private void showBatchPicker(ReturnGoods goods, List<RefundGoodsBatchListState.RefundBatchDetail> refundBatchDetailList) {
        LoadingDialog.setLoading(false);
        // A null or empty batch list shows no dialog and leaves the row unchanged.
        if (refundBatchDetailList == null || refundBatchDetailList.size() == 0) {
            return;
        }
        RefundGoodsBatchListBottomDialog dialog = new RefundGoodsBatchListBottomDialog();
        dialog.show(refundBatchDetailList).done(result -> {
            onBatchSelected(goods, result);
        });
    }

    /**
     * Dismissing the dialog yields null and keeps the current batch. A selection copies batch id,
     * number and expiry onto the row and redraws only that row, found by its index in the merged
     * list.
     */
    private void onBatchSelected(ReturnGoods goods, Bundle result) {
        if (result == null) {
            return;
        }
        RefundGoodsBatchListState.RefundBatchDetail select = (RefundGoodsBatchListState.RefundBatchDetail) result.getSerializable("select_detail");
        goods.setBatchId(select.getBatchId());
        goods.setBatchNo(select.getBatchNo());
        goods.setExpireDate(select.getExpireDate());
        int index = getStateValue().getGoodsTogetherList().indexOf(goods);
        getStateValue().getRefreshController().refreshItem2(index);
    }

    /**
     * Opens the pre-stock-in screen for a logistics number that found no return order. The route
     * button is hidden meanwhile; the order info carries the selected warehouse, the remembered
     * logistics number, the trimmed remark and source type 22, with the other ids zero and texts
     * empty.
     */
    public void openPreStockIn() {
        getStateValue().setShowRouteBtn(false);
        Bundle bundle = new Bundle();
        HashMap<String, Object> orderInfo = new HashMap<>();
        orderInfo.put("warehouse_id", getStateValue().getSelectWarehouseId());
        orderInfo.put("flag_id", 0);
        orderInfo.put("stockin_id", 0);
        orderInfo.put("logistics_no", getStateValue().getPreLogisticsNo());
        orderInfo.put("src_order_id", 0);
        orderInfo.put("src_order_type", 22);
        orderInfo.put("phone_from_id", 0);
        orderInfo.put("sender_name", "");
        orderInfo.put("remark", getStateValue().getRemarkTextController().getText().trim());
        orderInfo.put("sender_mobile", "");
        orderInfo.put("version_id", 0);
        orderInfo.put("logistics_id", 0);
        orderInfo.put("buyer_nick", "");
        orderInfo.put("phone_from", "");
        orderInfo.put("customer_id", 0);

        bundle.putSerializable("orderInfo", orderInfo);
        RouteUtils.startFragmentWithArgs(new PreStockInGoodsVMFragment(), bundle).done(result -> {
            onPreStockInDone(result);
        });
    }

    /**
     * When the pre-stock-in screen returns, the remark field is emptied whatever the result.
     */
    private void onPreStockInDone(Bundle result) {
        getStateValue().getRemarkTextController().setText("");
    }

    /**
     * Handles every scan and typed search. Blank input is ignored. The target is chosen in this
     * order: case field focus, return remark focus, normal position focus, defect position focus,
     * order search while no order is loaded, the configured save code, a barcode already known to
     * map to one row, and finally SN or barcode lookup.
     */
    public void onScanBarcode(String content) {
        if (content == null || TextUtils.isEmpty(content.trim())) {
            return;
        }
        // A scan is refused with a toast while any server request is outstanding, so two responses
        // never update the rows at once.
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821296));
            return;
        }
        hideKeyboard();
        if (getStateValue().getBoxController().hasFocus()) {
            queryCaseShelve(content);
        } else if (getStateValue().getReturnRemarkTextController().hasFocus()) {
            // The scanned text is appended to the current remark, e.g. remark "A" plus scan "B"
            // gives "AB".
            String stockInRemark = getStateValue().getReturnRemarkTextController().getText();
            String text = stockInRemark + content;
            getStateValue().getReturnRemarkTextController().setText(text);
            getStateValue().getReturnRemarkTextController().release();
        } else if (getStateValue().getPositionFocus()) {
            // The scanned position number is resolved within the selected warehouse; the callback
            // then checks it against the selected zone.
            LoadingDialog.setLoading(true);
            erpService.getBase().getPositionByNo(getStateValue().getSelectWarehouseId(), content).done(this::onPositionScanned);
        } else if (getStateValue().getDefectPositionFocus()) {
            LoadingDialog.setLoading(true);
            erpService.getBase().getPositionByNo(getStateValue().getSelectWarehouseId(), content).done(this::onDefectPositionScanned);
        } else if (getStateValue().getGoodsOrderList() == null || getStateValue().getGoodsOrderList().size() == 0) {
            LoadingDialog.setLoading(true);
            // The search type picks the order lookup: 0 searches by logistics number after prefix
            // stripping, 1 calls searchReturnOrder with the raw text, 2 calls getReturnOrder;
            // other values start no request.
            int type = getStateValue().getSearchTypePosition();
            switch (type) {
                case 0:
                    String stripLog = stripLogisticsPrefix(content);
                    erpService.getStockin().searchReturnByLogisticsNo(stripLog, getStateValue().getSelectWarehouseId(), getStateValue().getSelectZoneId())
                            .done(list -> {
                                onLogisticsOrdersLoaded(stripLog, list);
                            });
                    break;
                case 1:
                    erpService.getStockin().searchReturnOrder(content, null, null, getStateValue().getSelectWarehouseId(), getStateValue().getSelectZoneId(), 0)
                            .done(order -> {
                                onSingleOrderFound(order);
                            });
                    break;
                case 2:
                    erpService.getStockin().getReturnOrder(content, getStateValue().getSelectWarehouseId(), 0)
                            .done(order -> {
                                onOrderSearched(order);
                            });
                    break;
            }
        } else if (getStateValue().getSmartStockInSaveCode().equals(content.trim())) {
            // Scanning the configured save code submits the same way as the confirm button.
            checkAndSubmit();
        } else {
            // A barcode that earlier resolved to exactly one existing spec skips the server and
            // goes straight to that row.
            ReturnGoods smartReturnGoods = StreamSupport.stream(getStateValue().getGoodsTogetherList())
                    .filter(item -> matchesOneToOneBarcode(content, item))
                    .findFirst().orElse(null);
            if (smartReturnGoods != null) {
                locateGoodsPosition(smartReturnGoods);
            } else {
                onScanSnCode(content.trim());
            }
        }
    }

    /**
     * The stripped number is passed on, so it is the one shown and remembered as the logistics
     * number.
     */
    private void onLogisticsOrdersLoaded(String logisticsNo, List<ReturnGoodsOrder> list) {
        LoadingDialog.setLoading(false);
        onOrdersLoaded(list, logisticsNo);
    }

    /**
     * A null order gives a toast and stops, unlike onSingleOrderFound, which sends an empty list
     * on so the not-found path of onOrdersLoaded runs.
     */
    private void onOrderSearched(ReturnGoodsOrder order) {
        LoadingDialog.setLoading(false);
        if (order == null) {
            ToastUtils.showToastAndReport("无对应单据");
            return;
        }
        List<ReturnGoodsOrder> list = new ArrayList<>();
        list.add(order);
        onOrdersLoaded(list, "");
    }

    /**
     * A null result becomes an empty list, which onOrdersLoaded treats as not found and answers by
     * offering the pre-stock-in route.
     */
    private void onSingleOrderFound(ReturnGoodsOrder order) {
        LoadingDialog.setLoading(false);
        List<ReturnGoodsOrder> list = new ArrayList<>();
        if (order != null) {
            list.add(order);
        }
        onOrdersLoaded(list, "");
    }

    /**
     * Zones are fetched for the selected warehouse only when the zone list or the pick-zone list
     * is empty, so loaded zones are not requested again.
     */
    private void loadZonesIfNeeded() {
        if (getStateValue().getZoneList().size() == 0 || getStateValue().getPickZoneIdList().size() == 0) {
            erpService.getBase().queryZoneList(getStateValue().getSelectWarehouseId(), -1)
                    .done(list -> {
                        onZoneListLoaded(list);
                    });
        }
    }

    /**
     * Collects each distinct trade order id from all goods of the loaded orders and fetches their
     * SN records; orders without a goods list add nothing. Goods with trade ids 10, 10 and 11 give
     * the request [10, 11].
     */
    public void loadSnGoods(List<ReturnGoodsOrder> list) {
        List<Integer> orderIdList = new ArrayList<>();
        for (ReturnGoodsOrder order : list) {
            if (order.getGoodsList() != null) {
                for (ReturnGoods goods : order.getGoodsList()) {
                    if (orderIdList.indexOf(goods.getTradeOrderId()) < 0) {
                        orderIdList.add((goods.getTradeOrderId()));
                    }
                }
            }
        }
        LoadingDialog.setLoading(true);
        erpService.getStockin().querySnByTradeOrderIdList(orderIdList)
                .done(resultList -> {
                    onSnGoodsLoaded(resultList);
                });
    }

    /**
     * The fetched SN list replaces the state's list before setGoodsSnType runs, so that call sees
     * the new records.
     */
    private void onSnGoodsLoaded(List<SalesReturnSnGoods> resultList) {
        LoadingDialog.setLoading(false);
        getStateValue().setSnGoodsList(resultList);
        getStateValue().setGoodsSnType();
    }

    /**
     * A position is accepted for normal stock only when a zone list is loaded and the position
     * lies in the selected zone; false marks it as the normal position.
     */
    private void onPositionScanned(PositionInfo data) {
        LoadingDialog.setLoading(false);
        if (getStateValue().getZoneList().isEmpty() || data.getZoneId() != getStateValue().getSelectZoneId()) {
            ToastUtils.showToastAndReport("货区不匹配");
            return;
        }

        getStateValue().putPositionId(data, false);
    }

    /**
     * Opens barcode printing for one row in exact-search barcode mode, with as many labels as its
     * normal plus defect inputs, e.g. 3 normal and 1 defect give 4. The goods fields are copied
     * onto the print detail by property.
     */
    public void printGoodsBarcode(ReturnGoods goods) {
        Bundle bundle = new Bundle();
        BarcodeTagInfo barcodeTagInfo = new BarcodeTagInfo();
        barcodeTagInfo.setWareHouseId(getStateValue().getSelectWarehouseId());
        barcodeTagInfo.setPrintMode("货品条码(精确搜索)");
        barcodeTagInfo.setBarcodeMode(true);
        barcodeTagInfo.setBarcodePrintDataDetails(new ArrayList<>());

        BarcodePrintDataDetail dataDetail = new BarcodePrintDataDetail();
        ObjectConverter.copyProperties(goods, dataDetail);
        dataDetail.setPrintCount(goods.getInputNum() + goods.getInputDefectNum());

        barcodeTagInfo.setTagsPrintDataDetails(new ArrayList<>());
        List<BarcodePrintDataDetail> barcodePrintDataDetails = new ArrayList<>();
        barcodePrintDataDetails.add(dataDetail);
        barcodeTagInfo.setBarcodePrintDataDetails(barcodePrintDataDetails);

        bundle.putSerializable("barcodeTagInfo", barcodeTagInfo);
        RouteUtils.startFragmentWithArgs(new BarcodeTagPrintVmFragment(), bundle);
    }

    /**
     * The row is removed only after the dialog is confirmed, by its position in the merged goods
     * list.
     */
    public void confirmDeleteGoods(int position) {
        new MessageDialog().show("是否确认删除此货品？", "确定", "取消")
                .done(result -> {
                    onDeleteGoodsConfirmed(position, result);
                });
    }

    private void onDeleteGoodsConfirmed(int position, Bundle result) {
        if (result.getBoolean("ensure")) {
            // Setting the same list back after the removal lets the state publish the change.
            getStateValue().getGoodsTogetherList().remove(position);
            getStateValue().setGoodsTogetherList(getStateValue().getGoodsTogetherList());
        }
    }

    /**
     * Same as onPositionScanned but for defect stock and without the empty-zone-list check; true
     * marks the defect position.
     */
    private void onDefectPositionScanned(PositionInfo data) {
        LoadingDialog.setLoading(false);
        if (data.getZoneId() != getStateValue().getSelectZoneId()) {
            ToastUtils.showToastAndReport("货区不匹配");
            return;
        }
        getStateValue().putPositionId(data, true);
    }

    /**
     * Both tests use the trimmed scan; the set holds only barcodes that onBarcodeSpecsLoaded saw
     * resolve to a single spec already in the list.
     */
    private boolean matchesOneToOneBarcode(String scanned, ReturnGoods item) {
        return item.getBarcode().equalsIgnoreCase(scanned.trim()) && getStateValue().getOneToOneBarcodeSet().contains(scanned.trim());
    }

    /**
     * Looks up the scanned case in the selected warehouse.
     */
    private void queryCaseShelve(String content) {
        erpService.getShelve().scanCase(getStateValue().getSelectWarehouseId(), content).done(data -> {
            onCaseShelveLoaded(content, data);
        });
    }

    /**
     * A null result leaves the case field and any earlier case info untouched; a found case is
     * stored, shown in the field, and focus leaves the field.
     */
    private void onCaseShelveLoaded(String content, CaseShelveInfo data) {
        if (data != null) {
            getStateValue().setCaseShelveInfo(data);
            getStateValue().getBoxController().setText(content);
            getStateValue().getBoxController().release();
            getStateValue().setBoxFocus(false);
        }
    }

    /**
     * Scrolls to the last row; it runs 300 ms after a row is appended, so the list already holds
     * that row.
     */
    private void scrollToLastGoods() {
        getStateValue().getGoodsScrollController().notifySelected(getStateValue().getGoodsTogetherList().size() - 1);
    }

    /**
     * Same scroll as scrollToLastGoods, used after addOrLocateSpec appends a row.
     */
    private void scrollToLastItem() {
        getStateValue().getGoodsScrollController().notifySelected(getStateValue().getGoodsTogetherList().size() - 1);
    }

    /**
     * With SN scanning on, an SN matched case-insensitively in the order SN list goes to the row
     * of the same spec, and that row's normal count becomes its SN total, e.g. a third SN sets
     * field and input to 3. A repeated SN only toasts, and a known SN whose spec has no row is
     * dropped. Anything else is searched as a barcode in the selected warehouse.
     */
    private void onScanSnCode(String sn) {
        if (getStateValue().isOpenScanSn()) {
            SalesReturnSnGoods weakSnGoods = StreamSupport.stream(getStateValue().getSnGoodsList())
                    .filter(goods -> sn.equalsIgnoreCase(goods.getSn()))
                    .findAny().orElse(null);
            if (weakSnGoods != null) {
                ReturnGoods snGoods = StreamSupport.stream(getStateValue().getGoodsTogetherList())
                        .filter(goods -> weakSnGoods.getSpecId() == goods.getSpecId())
                        .findAny().orElse(null);
                if (snGoods == null) {
                    return;
                }
                if (snGoods.getSnCodeList().indexOf(sn) >= 0) {
                    ToastUtils.showToastAndReport("sn码已扫描");
                } else {
                    snGoods.getSnCodeList().add(sn);
                    int index = getStateValue().getGoodsTogetherList().indexOf(snGoods);
                    getStateValue().getNumControllerList().get(index).setText(String.valueOf(snGoods.getSnCodeList().size()));
                    snGoods.setInputNum(snGoods.getSnCodeList().size());
                    getStateValue().getGoodsScrollController().notifySelected(index);
                }
                return;
            }
        }
        LoadingDialog.setLoading(true);
        erpService.getStock().searchSpecByBarcode(getStateValue().getSelectWarehouseId(), sn, 0, false)
                .done(list -> {
                    onBarcodeSpecsLoaded(sn, list);
                });
    }

    /**
     * filterNewSpecs splits the barcode matches: afterwards list holds the specs already in the
     * goods list and newList the others.
     */
    private void onBarcodeSpecsLoaded(String barCode, List<StockSpecInfo> list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            return;
        }
        List<StockSpecInfo> newList = filterNewSpecs(list);
        // Only new specs matched: a single one is added as a row with a placeholder trade order of
        // id 0 and count 0, several open a picker.
        if (list.size() == 0) {
            if (newList.size() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
            } else if (newList.size() == 1) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821171));
                ReturnGoods goods = new ReturnGoods();
                ObjectConverter.copyProperties(newList.get(0), goods);
                goods.getOrderContainNumList().add(new ReturnGoods.TradeOrderContainNum(0, 0));
                getStateValue().getGoodsTogetherList().add(goods);
                getStateValue().setGoodsTogetherList(getStateValue().getGoodsTogetherList());
                new Handler().postDelayed(this::scrollToLastGoods, 300);
            } else {
                new MultipleGoodsSelectDialog().show("", newList, getStateValue().getGoodsMask(), false, false)
                        .done(result -> {
                            onGoodsPicked(result);
                        });
            }
        } else if (list.size() > 1) {
            // Several existing specs matched: the picker offers only those, so new specs found by
            // the same barcode are not offered.
            new MultipleGoodsSelectDialog().show("", list, getStateValue().getGoodsMask(), false, false)
                    .done(result -> {
                        onMultiGoodsPicked(list, result);
                    });
        } else {
            // Exactly one existing spec matched: it is located and the barcode is remembered so
            // its next scan skips the server.
            addOrLocateSpec(list.get(0));
            getStateValue().getOneToOneBarcodeSet().add(barCode);
        }
    }

    /**
     * The picked spec comes from newList, so addOrLocateSpec adds it as a row.
     */
    private void onGoodsPicked(Bundle result) {
        if (result != null && result.getSerializable("goods") != null) {
            StockSpecInfo goods = (StockSpecInfo) result.getSerializable("goods");
            addOrLocateSpec(goods);
        }
    }

    /**
     * The chosen spec is looked up again by spec id in the original result list before it is added
     * or located.
     */
    private void onMultiGoodsPicked(List<StockSpecInfo> list, Bundle result) {
        if (result != null && result.getSerializable("goods") != null) {
            StockSpecInfo goods = (StockSpecInfo) result.getSerializable("goods");
            StockSpecInfo specInfo = StreamSupport.stream(list)
                    .filter(spec -> spec.getSpecId() == goods.getSpecId())
                    .findFirst().orElse(null);
            addOrLocateSpec(specInfo);
        }
    }

    /**
     * A spec without a row is appended with a placeholder trade order entry, id 0 and count 0, so
     * buildRefundOrders has one entry to book quantity to. A spec that has a row gets its stock
     * details cached once per spec id, then the row is located; a null spec only toasts.
     */
    private void addOrLocateSpec(StockSpecInfo goods) {
        if (goods != null) {
            ReturnGoods item = StreamSupport.stream(getStateValue().getGoodsTogetherList())
                    .filter(element -> element.getSpecId() == goods.getSpecId()).findFirst().orElse(null);
            if (item == null) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821171));
                ReturnGoods entity = new ReturnGoods();
                ObjectConverter.copyProperties(goods, entity);
                entity.getOrderContainNumList().add(new ReturnGoods.TradeOrderContainNum(0, 0));
                getStateValue().getGoodsTogetherList().add(entity);
                getStateValue().setGoodsTogetherList(getStateValue().getGoodsTogetherList());
                new Handler().postDelayed(this::scrollToLastItem, 300);
            } else {
                if (!getStateValue().getSpecIdToPositionMap().containsKey(goods.getSpecId())) {
                    if (goods.getDetails() == null) {
                        goods.setDetails(new ArrayList<>());
                    }
                    getStateValue().getSpecIdToPositionMap().put(goods.getSpecId(), goods);
                    // Details are sorted by stock descending, e.g. stocks 2, 9, 5 become 9, 5, 2.
                    Collections.sort(goods.getDetails(), (o1, o2) -> o2.getStockNum() - o1.getStockNum());

                    // Walking backward keeps the unvisited indices valid while removing; details
                    // with a negative default rec id or a zone outside the pick zones are dropped.
                    for (int i = goods.getDetails().size() - 1; i >= 0; --i) {
                        if (goods.getDetails().get(i).getDefaultRecId() < 0 || !getStateValue().getPickZoneIdList().contains(goods.getDetails().get(i).getZoneId())) {
                            goods.getDetails().remove(i);
                        }
                    }

                    // move the first position with a default record to the front
                    for (int i = 0; i < goods.getDetails().size(); i++) {
                        // Only a rec id above 0 is promoted, so a rec id of 0 keeps its stock
                        // order; e.g. 9, 5*, 2 with the default on 5 becomes 5*, 9, 2.
                        if (goods.getDetails().get(i).getDefaultRecId() > 0) {
                            goods.getDetails().add(0, goods.getDetails().get(i));
                            goods.getDetails().remove(i + 1);
                            break;
                        }
                    }

                    locateGoodsPosition(item);
                } else {
                    locateGoodsPosition(item);
                }
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821171));
        }
    }

    /**
     * The picker returns the index into the list it showed; the row is located if its stock is
     * cached, otherwise stock is fetched first.
     */
    private void onGoodsSelected(List<ReturnGoods> list, Bundle result) {
        if (result != null && result.getSerializable("goods") != null) {
            int index = result.getInt("index");
            ReturnGoods item = list.get(index);
            if (getStateValue().getSpecIdToPositionMap().containsKey(item.getSpecId())) {
                locateGoodsPosition(item);
            } else {
                queryStockForGoods(item);
            }
        }
    }

    /**
     * Fetches the barcode matches for the row; onStockLoaded keeps the one with this row's spec
     * id.
     */
    private void queryStockForGoods(ReturnGoods item) {
        erpService.getStock().searchSpecByBarcode(getStateValue().getSelectWarehouseId(), item.getBarcode(), 0, false)
                .done(list -> {
                    onStockLoaded(item, list);
                });
    }

    /**
     * Caches stock details the same way addOrLocateSpec does: sort by stock descending, drop
     * negative default records and zones outside the pick zones, move the first detail with a
     * default record above 0 to the front, then locate the row.
     */
    private void onStockLoaded(ReturnGoods item, List<StockSpecInfo> list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            return;
        }
        StockSpecInfo goods = StreamSupport.stream(list)
                .filter(element -> item.getSpecId() == element.getSpecId())
                .findAny().orElse(null);
        if (goods.getDetails() == null) {
            goods.setDetails(new ArrayList<>());
        }
        getStateValue().getSpecIdToPositionMap().put(goods.getSpecId(), goods);
        Collections.sort(goods.getDetails(), (o1, o2) -> o2.getStockNum() - o1.getStockNum());
        for (int i = goods.getDetails().size() - 1; i >= 0; --i) {
            if (goods.getDetails().get(i).getDefaultRecId() < 0 || !getStateValue().getPickZoneIdList().contains(goods.getDetails().get(i).getZoneId())) {
                goods.getDetails().remove(i);
            }
        }

        for (int i = 0; i < goods.getDetails().size(); i++) {
            if (goods.getDetails().get(i).getDefaultRecId() > 0) {
                goods.getDetails().add(0, goods.getDetails().get(i));
                goods.getDetails().remove(i + 1);
                break;
            }
        }
        locateGoodsPosition(item);
    }

    /**
     * Blank logistics text does nothing; otherwise the text takes the same path as a scan.
     */
    public void onLogisticsSubmit() {
        if (TextUtils.isEmpty(getStateValue().getLogisticsTextController().getText().trim())) {
            return;
        }
        hideKeyboard();
        onScanBarcode(getStateValue().getLogisticsTextController().getText().trim());
    }

    /**
     * An empty result toasts, offers the pre-stock-in route and keeps the searched number for it.
     * Otherwise SN records load alongside the merge, the text field shows the logistics number or,
     * for searches without one, the first order's buyer nick, and the remark is prefilled.
     */
    private void onOrdersLoaded(List<ReturnGoodsOrder> list, String no) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821170));
            getStateValue().setShowRouteBtn(true);
            getStateValue().setPreLogisticsNo(no);
            getStateValue().getLogisticsTextController().setText(no);
        } else {
            getStateValue().setShowRouteBtn(false);
            loadSnGoods(list);
            getStateValue().setCurrentLogisticsNo(no);
            // The case field is shown only when sales inspection is on and case scanning is not
            // waived.
            getStateValue().setShowBoxEdit(getStateValue().isStockInSalesInspect() && !getStateValue().isNoNeedScanCase());
            getStateValue().setGoodsOrderList(list);
            mergeRefundOrders(list);
            if (com.raizlabs.android.dbflow.StringUtils.isNotNullOrEmpty(no)) {
                getStateValue().getLogisticsTextController().setText(no);
            } else {
                getStateValue().getLogisticsTextController().setText(list.get(0).getBuyerNick());
            }
            fillReturnRemark();

            getStateValue().getLogisticsTextController().release();
            // Focus goes to the case field when it is shown; otherwise the first quantity field is
            // focused after 500 ms.
            if (getStateValue().isShowBoxEdit()) {
                getStateValue().getBoxController().requestFocus();
            } else {
                handler.postDelayed(this::focusFirstNumInput, 500);
            }
        }
    }

    /**
     * Builds the remark from two config flags and overwrites any typed remark. With logistics
     * number SF1 and carrier name X, both flags give "----SF1--[X]", only the second gives
     * "--[X]", neither gives an empty remark.
     */
    private void fillReturnRemark() {
        String logisticsNo = getStateValue().getCurrentLogisticsNo();
        List<ReturnGoodsOrder> list = getStateValue().getGoodsOrderList();

        String logisticsStr = "";
        if (mApp.getBoolean("intelligent_return_goods_copy_logistics_no_to_remark", false)) {
            logisticsStr = "----" + logisticsNo;
        }

        if (mApp.getBoolean("intelligent_return_goods_copy_logistics_name_to_remark", false)) {
            logisticsStr += "--[" + list.get(0).getReturnLogisticsName() + "]";
        }
        getStateValue().getReturnRemarkTextController().setText(logisticsStr);
    }

    /**
     * Merges the goods of all loaded orders into one row per spec id and sums the refund counts.
     * For spec 5 with refund 2 on trade order 10 and refund 1 on trade order 11, one row gets
     * refund 3 and trade order entries (10,2) and (11,1), which buildRefundOrders later spends in
     * that order. The refund-order count is summed only for goods with refund type info, and only
     * when some goods in the load has it.
     */
    private void mergeRefundOrders(List<ReturnGoodsOrder> list) {
        getStateValue().setExistRefundOrder(hasRefundType(list));
        getStateValue().setReturnSum(0);
        // Maps a spec id to its row index in the goods list; indices are taken after each add, so
        // rows already in the list are not disturbed.
        Map<Integer, Integer> indexMap = new HashMap<>();
        for (ReturnGoodsOrder order : list) {
            if (order.getGoodsList() != null) {
                for (ReturnGoods goods : order.getGoodsList()) {
                    List<ReturnGoods> goodsMergeList = getStateValue().getGoodsTogetherList();
                    boolean existRefund = getStateValue().isExistRefundOrder();
                    getStateValue().setReturnSum(getStateValue().getReturnSum() + goods.getRefundNum());
                    if (indexMap.containsKey(goods.getSpecId())) {
                        int index = indexMap.get(goods.getSpecId());
                        goodsMergeList.get(index).setRefundNum(goodsMergeList.get(index).getRefundNum() + goods.getRefundNum());
                        goodsMergeList.get(index).getOrderContainNumList().add(new ReturnGoods.TradeOrderContainNum(goods.getTradeOrderId(), goods.getRefundNum()));
                        if (!TextUtils.isEmpty(goods.getRefundTypeInfo()) && existRefund) {
                            goodsMergeList.get(index).setRefundOrderGoodsNum(goodsMergeList.get(index).getRefundOrderGoodsNum() + goods.getRefundNum());
                        }
                    } else {
                        goods.getOrderContainNumList().add(new ReturnGoods.TradeOrderContainNum(goods.getTradeOrderId(), goods.getRefundNum()));
                        if (!TextUtils.isEmpty(goods.getRefundTypeInfo()) && existRefund) {
                            goods.setRefundOrderGoodsNum(goods.getRefundNum());
                        }
                        // New rows start with batch id -1 until a batch is picked.
                        goods.setBatchId(-1);
                        goodsMergeList.add(goods);
                        indexMap.put(goods.getSpecId(), goodsMergeList.size() - 1);
                    }
                }
            }
        }
        // With auto-select on, the warehouse changes only when every row has the first row's
        // warehouse id, after which zones are loaded if needed.
        if (autoSelectWarehouse) {
            int warehouseId = getStateValue().getGoodsTogetherList().get(0).getWarehouseId();
            long count = StreamSupport.stream(getStateValue().getGoodsTogetherList())
                    .filter(goods -> warehouseId == goods.getWarehouseId())
                    .count();
            if (count == getStateValue().getGoodsTogetherList().size()) {
                getStateValue().setSelectWarehouse(getStateValue().getSelectWarehouseId(), warehouseId);
                loadZonesIfNeeded();
            }
        }
        getStateValue().setGoodsTogetherList(getStateValue().getGoodsTogetherList());
        getStateValue().setClickControl(false);
    }

    /**
     * True as soon as any goods of any order carries refund type info.
     */
    private boolean hasRefundType(List<ReturnGoodsOrder> list) {
        for (ReturnGoodsOrder order : list) {
            if (order.getGoodsList() != null) {
                for (ReturnGoods goods : order.getGoodsList()) {
                    if (!TextUtils.isEmpty(goods.getRefundTypeInfo())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * In defect-default mode the first defect field gets focus, otherwise the first normal field;
     * with no rows nothing happens.
     */
    private void focusFirstNumInput() {
        if (!getStateValue().getNumControllerList().isEmpty()) {
            if (getStateValue().isOpenDefectNormal()) {
                getStateValue().getDefectNumControllers().get(0).requestFocus();
            } else {
                getStateValue().getNumControllerList().get(0).requestFocus();
            }
        }
    }

    /**
     * Rows with SN type 1 are refused with a toast. A row whose stock is not cached goes through
     * onScanSnCode with its barcode, which fetches the spec and returns here via addOrLocateSpec.
     * A cached row shows its recommended position unless refund positions are shown, scrolls into
     * view and raises the active quantity field by one, e.g. 2 becomes 3.
     */
    private void locateGoodsPosition(ReturnGoods goods) {
        if (goods.getSnType() == 1) {
            ToastUtils.showToastRes(2131820830);
            return;
        }

        if (!getStateValue().getSpecIdToPositionMap().containsKey(goods.getSpecId())) {
            onScanSnCode(goods.getBarcode().trim());
        } else {
            if (!getStateValue().isShowRefundPosition()) {
                showRecommendPosition(goods.getSpecId());
            }
            int index = getStateValue().getGoodsTogetherList().indexOf(goods);
            getStateValue().getGoodsScrollController().notifySelected(index);
            if (getStateValue().isOpenDefectNormal()) {
                getStateValue().getDefectNumControllers().get(index).setText(String.valueOf(goods.getInputDefectNum() + 1));
                getStateValue().getDefectNumControllers().get(index).requestFocus();
            } else {
                getStateValue().getNumControllerList().get(index).setText(String.valueOf(goods.getInputNum() + 1));
                getStateValue().getNumControllerList().get(index).requestFocus();
            }
            JournalLogger.logMessage("最新安装包，跳转数据position ： " + index);
        }
    }

    /**
     * When no position detail survived filtering, a placeholder detail with a resource text is
     * added, so a first detail exists to show; the placeholder stays in the cache.
     */
    private void showRecommendPosition(int specId) {
        Map<Integer, StockSpecInfo> map = getStateValue().getSpecIdToPositionMap();
        if (map.get(specId).getDetails().size() == 0) {
            StockDetail stockDetail = new StockDetail();
            stockDetail.setPositionNo(ResourceUtils.getString2(2131821304));
            map.get(specId).getDetails().add(stockDetail);
        }
        getStateValue().setShowRecommendPosition(true);
        getStateValue().setTextRecommendPosition(map.get(specId).getDetails().get(0).getPositionNo());
        getStateValue().setCurrentGoodsSpecId(specId);
    }

    /**
     * Removes one configured prefix or suffix. The config is comma separated and its entries are
     * tried in order, each first as prefix, then as suffix; the first hit wins. With "AB,XY",
     * "ABC123" gives "C123" and "123XY" gives "123"; no config or no hit returns the input.
     */
    private String stripLogisticsPrefix(String content) {
        String prefixConfig = getStateValue().getReturnFilerLogisticsNo();
        if (!TextUtils.isEmpty(prefixConfig)) {
            String[] prefixes = prefixConfig.split(",");
            int length = content.length();
            for (String prefix : prefixes) {
                if (content.startsWith(prefix)) {
                    return content.substring(prefix.length());
                }
                if (content.endsWith(prefix)) {
                    return content.substring(0, length - prefix.length());
                }
            }
        }
        return content;
    }

    /**
     * A null or empty zone list keeps the current zones; otherwise the zone selection is reset to
     * 0.
     */
    private void onZoneListLoaded(List list) {
        if (list != null && list.size() != 0) {
            getStateValue().setZoneList(list);
            getStateValue().setZoneSelection(0);
        }
    }

    /**
     * Requests a position for every row's spec, as normal stock, in the selected warehouse and
     * zone.
     */
    private void refreshZoneStock() {
        if (getStateValue().getGoodsTogetherList() == null) {
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (ReturnGoods info : getStateValue().getGoodsTogetherList()) {
            Map<String, Object> map = new HashMap<>();
            map.put("spec_id", info.getSpecId());
            map.put("defect", false);
            list.add(map);
        }
        LoadingDialog.setLoading(true);
        erpService.getShelve().queryGoodsPosition(getStateValue().getSelectWarehouseId(), getStateValue().getSelectZoneId(), list)
                .done(goodsPosition -> {
                    applyPositionList(goodsPosition);
                });
    }

    /**
     * Position info is reset first, so an empty result leaves rows without positions and just
     * redraws; each returned entry updates the row with the same spec id.
     */
    private void applyPositionList(List<ShelvePositionDTO> list) {
        LoadingDialog.setLoading(false);
        getStateValue().initPositionInfo();
        if (list == null || list.size() == 0) {
            getStateValue().refresh();
            return;
        }
        for (ShelvePositionDTO dto : list) {
            ReturnGoods goods = StreamSupport.stream(getStateValue().getGoodsTogetherList())
                    .filter(item -> dto.getSpecId() == item.getSpecId())
                    .findFirst().orElse(null);
            goods.setPositionNo(dto.getPositionNo());
            goods.setPositionId(dto.getPositionId());
            getStateValue().refreshPosition(goods, dto);
        }
    }

    /**
     * After the display settings screen closes, the goods mask is rebuilt whatever it returned.
     */
    private void onGoodsSelectDone(Bundle bundle) {
        getStateValue().refreshGoodsMask();
    }

    /**
     * Uses warehouses cached in the local database when there are any, otherwise fetches them from
     * the server; either way the app's warehouse becomes the selection and zones load next.
     */
    public void loadWarehouses() {
        List<NewWarehouse> list = SQLite.select().from(NewWarehouse.class).queryList();
        if (list != null && list.size() != 0) {
            getStateValue().setWarehouseList(list);
            getStateValue().setSelectWarehouse(mApp.getWarehouseId(), 0);
            loadZonesIfNeeded();
        } else {
            erpService.getBase().listMyWarehouses().done(items -> {
                onWarehouseListLoaded(items);
            });
        }
    }

    /**
     * A null server list leaves state unchanged; a list is shown and saved to the local table, so
     * the next load reads it from there.
     */
    private void onWarehouseListLoaded(List<NewWarehouse> list) {
        if (list == null) {
            return;
        }
        getStateValue().setWarehouseList(list);
        // 缓存仓库信息
        FlowManager.getModelAdapter(NewWarehouse.class).saveAll(list);

        getStateValue().setSelectWarehouse(mApp.getWarehouseId(), 0);
        loadZonesIfNeeded();
    }

    /**
     * Substring match on spec name against the merged rows: one hit is located, several open a
     * picker, none gives a toast.
     */
    private void searchBySpecName(String specName) {
        List<ReturnGoods> result = StreamSupport.stream(getStateValue().getGoodsTogetherList())
                .filter(goods -> goods.getSpecName().contains(specName.trim()))
                .collect(Collectors.toList());
        if (result != null && result.size() != 0) {
            if (result.size() == 1) {
                if (getStateValue().getSpecIdToPositionMap().containsKey(result.get(0).getSpecId())) {
                    locateGoodsPosition(result.get(0));
                } else {
                    queryStockForGoods(result.get(0));
                }
            } else {
                new MultipleGoodsSelectDialog().show("", result, getStateValue().getGoodsMask(), false, false)
                        .done(bundle -> {
                            onGoodsSelected(result, bundle);
                        });
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        }
    }

    /**
     * Exact, case-insensitive match on spec number; the first matching row is located or its stock
     * fetched.
     */
    private void searchBySpecNo(String specNo) {
        ReturnGoods result = StreamSupport.stream(getStateValue().getGoodsTogetherList())
                .filter(goods -> goods.getSpecNo().equalsIgnoreCase(specNo.trim()))
                .findFirst().orElse(null);
        if (result == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        } else {
            if (getStateValue().getSpecIdToPositionMap().containsKey(result.getSpecId())) {
                locateGoodsPosition(result);
            } else {
                queryStockForGoods(result);
            }
        }
    }

    private void showManualInputDialog() {
        new EditDialog().show(
                false,
                ResourceUtils.getString2(2131821845),
                ResourceUtils.getString2(2131821850),
                ResourceUtils.getString2(2131820878),
                ResourceUtils.getString2(2131820750),
                true, true, true)
                .done(result -> onManualInputDone(result));
    }

    /**
     * The search type defaults to barcode when the dialog gives none; empty text does nothing. The
     * dispatch runs 500 ms later on the main looper.
     */
    private void onManualInputDone(Bundle result) {
        if (result.getBoolean("ensure")) {
            String text = result.getString("text");
            String searchType = result.getString("select_info", "goods_barcode");
            if (!TextUtils.isEmpty(text)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    dispatchFilteredScan(searchType, text);
                }, 500L);
            }
        }
    }

    /**
     * Unknown search types are ignored.
     */
    private void dispatchFilteredScan(String searchType, String text) {
        switch (searchType) {
            case "goods_barcode":
                onScanBarcode(text);
                break;
            case "spec_name":
                searchBySpecName(text);
                break;
            case "spec_no":
                searchBySpecNo(text);
                break;
        }
    }

    public void toggleExistMorePosition() {
        getStateValue().setShowExistMorePosition(!getStateValue().isShowExistMorePosition());
    }

    /**
     * Counts rows whose normal plus defect input exceeds the refund count, and rows with a
     * positive refund count but no input. Both kinds, or only the first, ask for confirmation and
     * submit with allowShortInput true; only the second asks and submits with false; neither
     * submits with false at once. E.g. refund 2 with input 3 counts in the first group, refund 2
     * with input 0 in the second.
     */
    public void checkAndSubmit() {
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821295));
            return;
        }
        int shortNum = 0;
        int zeroNum = 0;
        for (ReturnGoods goods : getStateValue().getGoodsTogetherList()) {
            if (!(goods.getRefundNum() >= goods.getInputNum() + goods.getInputDefectNum())) {
                shortNum++;
            }
            if (goods.getRefundNum() > 0 && (goods.getInputNum() == 0 && goods.getInputDefectNum() == 0)) {
                ++zeroNum;
            }
        }

        if (shortNum > 0 && zeroNum > 0) {
            new MessageDialog().show(ResourceUtils.getString2(2131821168), "确定", "取消")
                    .done(result -> {
                        onSubmitMixedConfirmed(result);
                    });
        } else if (shortNum > 0) {
            new MessageDialog().show(ResourceUtils.getString2(2131821167), "确定", "取消")
                    .done(result -> {
                        onSubmitShortConfirmed(result);
                    });
        } else if (zeroNum != 0) {
            new MessageDialog().show(ResourceUtils.getString2(2131821163), "确定", "取消")
                    .done(result -> {
                        onSubmitZeroConfirmed(result);
                    });
        } else {
            submitRefund(false);
        }
    }

    private void onSubmitMixedConfirmed(Bundle result) {
        if (result.getBoolean("ensure")) {
            submitRefund(true);
        }
    }

    private void onSubmitShortConfirmed(Bundle result) {
        if (result.getBoolean("ensure")) {
            submitRefund(true);
        }
    }

    private void onSubmitZeroConfirmed(Bundle result) {
        if (result.getBoolean("ensure")) {
            submitRefund(false);
        }
    }

    /**
     * Needs loaded orders; buyer, customer, carrier and receiver data come from the first order,
     * the logistics number from state.
     */
    private void submitRefund(boolean allowShortInput) {
        List<ReturnGoodsOrder> list = getStateValue().getGoodsOrderList();
        if (list == null || list.size() == 0) {
            return;
        }
        RefundInfo refund = new RefundInfo();
        refund.setBuyerNick(list.get(0).getBuyerNick());
        refund.setCustomerId(list.get(0).getCustomerId());
        refund.setRemark(getStateValue().getReturnRemarkTextController().getText());
        refund.setReturnLogisticsName(list.get(0).getReturnLogisticsName());
        refund.setReturnLogisticsNo(getStateValue().getCurrentLogisticsNo());
        refund.setReturnMobile(list.get(0).getReceiverMobile());
        refund.setReturnName(list.get(0).getReceiverName());
        refund.setReturnWarehouseId(getStateValue().getSelectWarehouseId());
        refund.setReasonId(0);

        Map<String, Object> param = new HashMap<>();
        // Logistics searches send type 1 with the current logistics number; other search types
        // send type 3 with the first order's buyer nick.
        param.put("search_type", getStateValue().getSearchTypePosition() == 0 ? 1 : 3);
        param.put("search_value", getStateValue().getSearchTypePosition() == 0 ? getStateValue().getCurrentLogisticsNo() : list.get(0).getBuyerNick());
        // The flag index is sent only when the return flag is non-negative; otherwise remark_flag
        // is 0.
        if (getStateValue().getReturnFlag() >= 0) {
            param.put("remark_flag", getStateValue().getFlagTypeIndex());
        } else {
            param.put("remark_flag", 0);
        }
        param.put("image_list", imageList);
        // When the case field is shown, a scanned case is required and its rec id is sent as
        // case_id; otherwise case_id is 0.
        if (getStateValue().isShowBoxEdit() && getStateValue().getCaseShelveInfo() == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821810));
            return;
        }

        if (getStateValue().isShowBoxEdit()) {
            if (getStateValue().getCaseShelveInfo() == null) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821810));
                return;
            }
            param.put("case_id", getStateValue().getCaseShelveInfo().getRecId());
        } else {
            param.put("case_id", 0);
        }

        param.put("refund_reason", list.get(0).getRawCsRemark());
        // More SNs than normal or defect input on any row stops the whole submit, before anything
        // is built, and scrolls to the offending row.
        for (ReturnGoods goods : getStateValue().getGoodsTogetherList()) {
            if (goods.getSnCodeList().size() > goods.getInputNum() || goods.getSnCodeListForDefect().size() > goods.getInputDefectNum()) {
                ToastUtils.showToastAndReport("入库数量不可小于序列号数量");
                getStateValue().getGoodsScrollController().notifySelected(getStateValue().getGoodsTogetherList().indexOf(goods));
                return;
            }
        }
        // Normal quantities are spread over the trade orders before defect ones, and
        // buildRefundOrders lowers each entry's remaining count, so defect units take what the
        // normal units left. For entries (10,2) and (11,3) with 4 normal and 1 defect, normal
        // gives 2 on 10 and 2 on 11, then defect gives 1 on 11.
        List<RefundOrder> refundList = new ArrayList<>();
        List<SalesReturnSnGoods> snGoodsList = new ArrayList<>();
        for (ReturnGoods goods : getStateValue().getGoodsTogetherList()) {
            buildRefundOrders(refundList, goods, goods.getInputNum(), false);
            if (goods.getInputDefectNum() != 0) {
                buildRefundOrders(refundList, goods, goods.getInputDefectNum(), true);
            }
            addSnGoods(snGoodsList, goods, goods.getSnCodeList(), false, notCheckStrongSn);
            addSnGoods(snGoodsList, goods, goods.getSnCodeListForDefect(), true, notCheckStrongSn);
        }
        // Rows with a stock-in count of 0 are dropped before sending; they arise when an entry
        // with nothing left is passed on the way to a later one.
        for (int i = refundList.size() - 1; i >= 0; --i) {
            if (refundList.get(i).getStockinNum() == 0) {
                refundList.remove(i);
            }
        }
        // Records op code "694" through the local helper before the request is sent.
        DCDBHelper.getInstants(fragment.getContext(), mApp).addOp("694");
        LoadingDialog.setLoading(true);
        // Sends the refund header, the parameters, the stock-in rows, allowShortInput and the SN
        // rows; the other arguments are null.
        erpService.getStockin().submitSmartReturn(refund, param, null, refundList, null, null, allowShortInput, snGoodsList)
                .done(arg -> {
                    onRefundSubmitted(arg);
                });
    }

    /**
     * Adds one SN row per scanned SN of the goods. An SN that is not in the order's SN list
     * (matched exactly) goes with rec id 0, but only when the strong-SN check is off. Otherwise the
     * trade order and rec id come from the case-insensitive match with an SN type above 0.
     */
    private void addSnGoods(List<SalesReturnSnGoods> snGoodsList, ReturnGoods goods, List<String> snCodes, boolean isDefect, boolean notCheckStrongSn) {
        for (String sn : snCodes) {
            SalesReturnSnGoods snGoods = StreamSupport.stream(getStateValue().getSnGoodsList())
                    .filter(element -> sn.equalsIgnoreCase(element.getSn()) && element.getSnType() > 0)
                    .findAny().orElse(null);
            SalesReturnSnGoods saveGoods = new SalesReturnSnGoods();
            saveGoods.setSpecId(goods.getSpecId());
            saveGoods.setDefect(isDefect);
            saveGoods.setSn(sn);
            SalesReturnSnGoods nodeByString = StreamSupport.stream(getStateValue().getSnGoodsList())
                    .filter(it -> sn.equals(it.getSn()))
                    .findAny().orElse(null);
            if (notCheckStrongSn && nodeByString == null) {
                saveGoods.setRecId(0);
            } else {
                saveGoods.setTradeOrderId(snGoods.getTradeOrderId());
                saveGoods.setRecId(snGoods.getRecId());
            }
            snGoodsList.add(saveGoods);
        }
    }

    // spreads the input quantity over the trade orders the goods was merged from
    private void buildRefundOrders(List<RefundOrder> refundList, ReturnGoods goods, int inputDefectNum, boolean isDefect) {
        // Takes the entries in order. If the rest fits in the current entry, it is booked there,
        // the entry shrinks and the loop ends. Otherwise the last entry absorbs the whole rest and
        // any earlier entry gives its full count, and both drop to 0. E.g. entries (A,2) and (B,3)
        // with 7 units give A 2, then B 5, more than its 3. Each row carries the goods refund
        // count, batch, expiry and the normal or defect return position.
        int orderIndex = 0;
        while (inputDefectNum > 0) {
            RefundOrder refundOrder = new RefundOrder();
            refundOrder.setDefect(isDefect);
            refundOrder.setRemark("");
            refundOrder.setRefundNum(goods.getRefundNum());
            refundOrder.setSpecId(goods.getSpecId());
            refundOrder.setTradeOrderId(goods.getOrderContainNumList().get(orderIndex).getTradeOrderId());
            refundOrder.setBatchId(goods.getBatchId());
            refundOrder.setExpireDate(goods.getExpireDate());
            int positionId = 0;
            if (isDefect) {
                positionId = goods.getReturnDefectPositionId();
            } else {
                positionId = goods.getReturnPositionId();
            }
            refundOrder.setPositionId(positionId);

            if (inputDefectNum <= goods.getOrderContainNumList().get(orderIndex).getGoodsNum()) {
                refundOrder.setStockinNum(inputDefectNum);
                goods.getOrderContainNumList().get(orderIndex).setGoodsNum(goods.getOrderContainNumList().get(orderIndex).getGoodsNum() - inputDefectNum);
                refundList.add(refundOrder);
                break;
            } else if (orderIndex == (goods.getOrderContainNumList().size() - 1)) {
                refundOrder.setStockinNum(inputDefectNum);
                inputDefectNum = 0;
            } else {
                refundOrder.setStockinNum(goods.getOrderContainNumList().get(orderIndex).getGoodsNum());
                inputDefectNum -= goods.getOrderContainNumList().get(orderIndex).getGoodsNum();
            }
            goods.getOrderContainNumList().get(orderIndex).setGoodsNum(0);
            refundList.add(refundOrder);
            orderIndex++;
        }
    }

    /**
     * The consign-order toast appears only when that config is on and the server returns a
     * positive number; either way the images are cleared, the photo count on the menu updated and
     * the view reset.
     */
    private void onRefundSubmitted(Integer data) {
        LoadingDialog.setLoading(false);
        if (mApp.getBoolean("intelligent_return_goods_toast_consign_order", false) && data > 0) {
            ToastUtils.showToastAndReport("存在可发订单");
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820919));
        }
        if (imageList != null) {
            imageList.clear();
        }
        getStateValue().changeMenuItem(imageList.size());
        getStateValue().resetView();
    }

    /**
     * Menu ids: 1 display settings, 2 manual input, 3 and 4 barcode printing on and off, 5 and 6
     * weak SN scanning on and off, 7 and 8 defect-default mode on and off, 9 camera. The switches
     * are also written to config. Returns true for every id.
     */
    public boolean onMenuItemSelected(int itemId) {
        switch (itemId) {
            case 1: {
                // Defect inputs are shown by default when sales inspection is off.
                boolean defaultDefect = !mApp.getBooleanParsed("stockin_sales_inspect", false);
                boolean batchExpire =
                        mApp.getBooleanParsed("smart_stockin_manage_batch_expire_date", false);
                GoodsInfoSelectFragment fragment = new GoodsInfoSelectFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_remark_goods_total_num", true);
                bundle.putBoolean("sales_return_show_defect", defaultDefect);
                bundle.putBoolean("sales_return_show_batch_expire", batchExpire);
                bundle.putBoolean("show_image", false);
                bundle.putBoolean("show_recommend_position", !getStateValue().isShowRefundPosition());
                RouteUtils.startFragmentWithArgs(fragment, bundle).done(result -> {
                    onGoodsSelectDone(result);
                });
                break;
            }
            case 2:
                showManualInputDialog();
                break;
            case 3:
                getStateValue().setOpenPrint(true);
                getStateValue().checkPrintBarcode();
                mApp.putConfig("intelligent_return_goods_print_barcode", true);
                break;
            case 4:
                getStateValue().setOpenPrint(false);
                getStateValue().checkPrintBarcode();
                mApp.putConfig("intelligent_return_goods_print_barcode", false);
                break;
            case 5:
                getStateValue().setOpenScanSn(true);
                getStateValue().checkScanWeakSn();
                mApp.putConfig("intelligent_return_goods_scan_weak_sn", true);
                break;
            case 6:
                getStateValue().setOpenScanSn(false);
                getStateValue().checkScanWeakSn();
                mApp.putConfig("intelligent_return_goods_scan_weak_sn", false);
                break;
            case 7:
                getStateValue().setOpenDefectNormal(true);
                getStateValue().setShowDefect(true);
                getStateValue().checkOpenDefectNormal();
                if (!getStateValue().getDefectNumControllers().isEmpty()) {
                    getStateValue().getDefectNumControllers().get(0).requestFocus();
                }
                mApp.putConfig("intelligent_return_goods_default_normal", true);
                break;
            case 8: {
                getStateValue().setOpenDefectNormal(false);
                // Turning defect-default off falls back to the configured defect-column setting.
                boolean showDefect = mApp.getBoolean("intelligent_return_f_defect_num", false);
                getStateValue().setShowDefect(showDefect);
                getStateValue().checkOpenDefectNormal();
                mApp.putConfig("intelligent_return_goods_default_normal", false);
                break;
            }
            case 9:
                // With camera permission granted the photo screen opens at once; otherwise an
                // explanation banner is shown and kept for getPermissionBg.
                boolean ret = PermissionUtils.requestFragmentPermissions(fragment,
                        Arrays.asList(PermissionUtils.CAMERA_PERMISSIONS));
                if (ret) {
                    openTakePhoto();
                } else {
                    permissionBg = new PermissionBg(fragment.getActivity());
                    permissionBg.show("请允许云仓助手使用”相机“权限",
                            "该权限用于拍照，如果不同意此权限将不能使用该功能，请同意此权限。");
                }
                break;
            default:
                break;
        }
        return true;
    }

    // moves specs not yet in the goods list out of the given list and returns them
    private List<StockSpecInfo> filterNewSpecs(List<StockSpecInfo> list) {
        List<StockSpecInfo> newList = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; --i) {
            StockSpecInfo goods = list.get(i);
            int specId = goods.getSpecId();
            long count = StreamSupport.stream(getStateValue().getGoodsTogetherList())
                    .filter(item -> item.getSpecId() == specId)
                    .count();
            if (count == 0) {
                newList.add(goods);
                list.remove(i);
            }
        }
        return newList;
    }

    /**
     * Only an OK result for request code 61 with data counts; a non-empty JSON array replaces the
     * image list and updates the photo count on the menu.
     */
    public void onPhotoResult(int requestCode, int resultCode, Intent data) {
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 61) {
            String imageListJson = data.getStringExtra("image_list");
            if (!TextUtils.isEmpty(imageListJson)) {
                imageList = JSON.parseArray(imageListJson, String.class);
                getStateValue().changeMenuItem(imageList.size());
            }
        }
    }

    /**
     * Back is consumed in every case and leads to the exit confirmation.
     */
    public boolean onBackPressed() {
        return confirmExitPage();
    }

    public void onConfirmClick() {
        checkAndSubmit();
    }

    public void onMorePositionClick() {
        toggleExistMorePosition();
    }

    public void onRemarkClick(int type) {
        showRemarkDialog(type);
    }

    public void onCancelClick() {
        getStateValue().resetView();
    }

    public void onRouteClick() {
        openPreStockIn();
    }

    public void onSearchClick() {
        onScanBarcode(getStateValue().getLogisticsTextController().getText());
    }

    public void onBoxCodeClick() {
        showBoxInputFocus();
    }

    public void onGoodsItemClick(int position) {
        confirmDeleteGoods(position);
    }

    public void onFlagTypeChecked(int checkId) {
        onFlagSelected(checkId);
    }

    /**
     * Returns true in every case; the page is popped only after the dialog is confirmed.
     */
    public boolean confirmExitPage() {
        new MessageDialog().show(ResourceUtils.getString2(2131820879), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                .done(result -> {
                    if (result.getBoolean("ensure")) {
                        RouteUtils.pop();
                    }
                });
        return true;
    }

    private void showBoxInput() {
        getStateValue().getBoxController().requestFocus();
    }

    /**
     * The focus request is posted to run after the current message, once the box-focus flag is
     * set.
     */
    public void showBoxInputFocus() {
        getStateValue().setBoxFocus(true);
        new Handler().post(this::showBoxInput);
    }

    /**
     * The dialog gets the goods, the order SN list, the SN list of the chosen side and the
     * strong-SN setting.
     */
    public void showSnDialog(ReturnGoods goods, boolean defect) {
        new SnCodeDialog().show(goods, getStateValue().getSnGoodsList(), defect == true ? goods.getSnCodeListForDefect() : goods.getSnCodeList(), notCheckStrongSn, defect)
                .done(result -> {
                    onSnCodesSelected(defect, goods, result);
                });
    }

    /**
     * A non-empty order SN JSON replaces the order SN list; the goods JSON replaces the chosen
     * side's SNs, and an empty one clears them. Both quantity fields and inputs then become the SN
     * counts, e.g. 3 normal and 1 defect SN give inputs 3 and 1, overwriting typed quantities.
     */
    private void onSnCodesSelected(boolean defect, ReturnGoods goods, Bundle result) {
        if (result != null) {
            String salesReturnJSON = result.getString("sales_return_sn_list", "");
            String goodsJson = result.getString("goods_sn_list", "");
            if (StringUtils.isNotEmpty(salesReturnJSON)) {
                List<SalesReturnSnGoods> snList = JSON.parseArray(salesReturnJSON, SalesReturnSnGoods.class);
                getStateValue().setSnGoodsList(snList);
            }
            if (StringUtils.isNotEmpty(goodsJson)) {
                List<String> snList = JSON.parseArray(goodsJson, String.class);
                if (defect) {
                    goods.setSnCodeListForDefect(snList);
                } else {
                    goods.setSnCodeList(snList);
                }
            } else {
                if (defect) {
                    goods.getSnCodeListForDefect().clear();
                } else {
                    goods.getSnCodeList().clear();
                }
            }
            int index = getStateValue().getGoodsTogetherList().indexOf(goods);
            EditTextController controller = getStateValue().getNumControllerList().get(index);
            controller.setText(String.valueOf(goods.getSnCodeList().size()));
            EditTextController defectController = getStateValue().getDefectNumControllers().get(index);
            defectController.setText(String.valueOf(goods.getSnCodeListForDefect().size()));
            goods.setInputNum(goods.getSnCodeList().size());
            goods.setInputDefectNum(goods.getSnCodeListForDefect().size());
            getStateValue().getGoodsScrollController().notifySelected(index);
        }
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    public void hideKeyboard() {
        if (fragment.getActivity() == null) {
            return;
        }
        DialogUtils2.hideSoftKeyboard(fragment.getActivity());
    }

    /**
     * Maps the six color menu ids to flag indices 0 to 5; any other id resets the index to 0 and
     * redraws.
     */
    public void onFlagSelected(int itemId) {
        switch (itemId) {
            case R.id.menu_sign_red:
                getStateValue().setFlagTypeIndex(0);
                break;
            case R.id.menu_sign_orange:
                getStateValue().setFlagTypeIndex(1);
                break;
            case R.id.menu_sign_yellow:
                getStateValue().setFlagTypeIndex(2);
                break;
            case R.id.menu_sign_green:
                getStateValue().setFlagTypeIndex(3);
                break;
            case R.id.menu_sign_blue:
                getStateValue().setFlagTypeIndex(4);
                break;
            case R.id.menu_sign_violet:
                getStateValue().setFlagTypeIndex(5);
                break;
            default:
                getStateValue().setFlagTypeIndex(0);
                getStateValue().refresh();
        }
    }

    /**
     * Type 0 shows the order remark, type 1 the other remark, any other type an empty message.
     */
    public void showRemarkDialog(int type) {
        String remark;
        switch (type) {
            case 0:
                remark = getStateValue().getOrderRemark();
                break;
            case 1:
                remark = getStateValue().getRemark();
                break;
            default:
                remark = "";
                break;
        }
        new MessageDialog().show(remark, ResourceUtils.getString2(2131820878), "");
    }

    public PermissionBg getPermissionBg() {
        return permissionBg;
    }
}
