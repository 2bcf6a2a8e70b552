/*
 * Drives the list page that shows purchase goods being shelved, prints box labels for them and
 * submits the quick purchase stock-in. Printing takes one of two paths, chosen by the state's
 * print type: type 1 finds a Bluetooth printer through BluetoothManager and draws each label
 * locally from a downloaded template, and other types pick a cloud printer and let the server
 * print. Box codes are created on the server and kept on each goods row as a pack map from box
 * code to quantity. Submitting sends all rows plus their box codes, can first create codes for
 * rows that have none, and then returns to the order page. Editing or removing a row first deletes
 * its box codes on the server.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.PrintTemplate;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.base.PrintTemplateNode;
import com.telvodor.erp3.api.dto.shelve.BoxCodeInfo;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseReturnOrder;
import com.telvodor.erp3.api.dto.stockin.QuickPurchaseGoodsDetail;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.StreamSupport;

/**
 * Also acts as the Bluetooth callback, so the connected printer and the chosen address reach it
 * through onCallback.
 */
public class SmartPurchaseShelveShowListViewModel extends RouteFragment.RouteViewModel<SmartPurchaseShelveShowListState> implements BluetoothManager.BluetoothCallback {

    /**
     * Bound to the fragment lifecycle in initStateEvent; it is null before that call, so no
     * request method may run earlier.
     */
    private ErpServiceApi erpService;

    /**
     * Used after a successful submit to drop the cached goods list under the shelve-list key.
     */
    private PreferenceStore cache = PreferenceStore.getInstance();

    /**
     * Sent with every submit so repeated attempts of one submission carry the same id; it is
     * replaced with a fresh UUID only after the server accepts the order.
     */
    private String requestId;

    private BluetoothManager bluetoothManager;

    /**
     * Set from the Bluetooth manager in onCallback; stays null until a device reports back, which
     * isPrinterUnavailable and printBoxCodes both check.
     */
    private PrintPP_CPCL printer;

    /**
     * Cloud printer chosen by the user or restored from config; null means no cloud printer is
     * chosen, and printPackCodes refuses to run in cloud mode while it is null.
     */
    private Integer printerId;

    private PermissionBg permissionDialog;

    /**
     * Parsed label layout used only for Bluetooth printing; null when the download failed or had
     * no nodes, which makes printLabel return false.
     */
    private PrintTemplateBody printTemplate;

    /**
     * Read once from the stock-in warehouse config and narrowed to short; it goes into box-code
     * creation, label data and the submitted order, while printer lists use the application's own
     * warehouse id.
     */
    private short warehouseId;

    private Erp3Application app;

    @Override
    protected void initStateEvent(Lifecycle getLifecycle) {
        super.initStateEvent(getLifecycle);
        // The class name plus hash code keys this instance's requests, so two open pages do not
        // share one request owner.
        erpService = ErpServiceClient.createDefaultApi(getLifecycle, this.getClass().getName() + this.hashCode());

        app = Erp3Application.getInstance();
        warehouseId = (short) app.getInt("stockin_warehouse", 0);

        requestId = UUID.randomUUID().toString();
        // The print type is read only here, so only the path chosen at start-up is prepared:
        // Bluetooth binding with its template, or the saved cloud printer.
        if (getStateValue().getPrintType() == 1) {
            initBluetooth();
        } else {
            loadPrinterSetting();
        }

    }

    /**
     * Binds the saved device if one was stored, so a reconnect needs no search dialog, then
     * downloads the label template that printLabel needs.
     */
    private void initBluetooth() {
        bluetoothManager = new BluetoothManager(this);
        String macAddress = app.getStringWithFallback("pack_box_bluetooth_addr", "bluetooth_mac", "");
        if (!TextUtils.isEmpty(macAddress)) {
            bluetoothManager.bindDevice(macAddress);
        }
        loadPackTemplate();
    }

    /**
     * Restores the saved cloud printer. With no saved id nothing is loaded. The saved id stays in
     * use even when its saved name is missing from the fetched list; it is replaced only when a
     * printer with that exact name is found, and then that name is shown as the selection.
     */
    private void loadPrinterSetting() {
        printerId = app.getIntegerOrNull("pack_box_service_printer");
        if (printerId == null) {
            return;
        }

        String printerName = app.getStringCached("pack_box_service_printer_name", "");
        LoadingDialog.setLoading(true);
        erpService.system().queryPrinterList(app.getWarehouseId(), 3)
                .done(printers -> {
                    LoadingDialog.setLoading(false);
                    getStateValue().setPrinterList(printers);
                    if (printers != null && !printers.isEmpty()) {
                        if (!TextUtils.isEmpty(printerName)) {
                            Printer findPrinter = StreamSupport.stream(printers).filter(printer -> printerName.equals(printer.getName())).findAny().orElse(null);
                            if (findPrinter != null) {
                                getStateValue().setSelectPrint(printerName);
                                printerId = findPrinter.getId();
                            }
                        }

                    }
                });
    }

    /**
     * Fetches the default stock-in pack template; the response goes through applyTemplate, which
     * checks it before storing.
     */
    private void loadPackTemplate() {
        erpService.base().getDefaultPrintTemplate("stockin_pack")
                .done(template -> applyTemplate(template));
    }

    /**
     * A template with zero nodes is dropped to null as well, so printLabel later stops instead of
     * printing a blank page.
     */
    private void applyTemplate(PrintTemplate printTemplate) {
        if (printTemplate == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.smart_shelve_pack_template));
            return;
        }

        this.printTemplate = printTemplate.getJson();
        if (this.printTemplate.getNodes().size() == 0) {
            this.printTemplate = null;
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.smart_shelve_box_template_empty));
        }
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }


    public PermissionBg getPermissionDialog() {
        return permissionDialog;
    }

    /**
     * Print button handler: in Bluetooth mode it opens device search once permissions are granted,
     * otherwise it offers the cloud printer list.
     */
    public void onPrintButtonClick() {
        if (getStateValue().getPrintType() == 1) {
            //蓝牙打印机
            checkBluetoothPermission();
        } else {
            loadCloudPrinters();
        }
    }

    private void loadCloudPrinters() {
        LoadingDialog.setLoading(true);
        erpService.system().queryPrinterList(app.getWarehouseId(), 3)
                .done(printers -> showCloudPrinterDialog(printers));
    }

    /**
     * Shows the fetched printers in a single-choice sheet. The entry whose name equals the current
     * selection is preselected; if none matches the index stays -1. Choosing a printer stores its
     * id and name in config so loadPrinterSetting can restore them, or removes both keys when the
     * printer has no id. An index outside the list is ignored.
     */
    private void showCloudPrinterDialog(List<Printer> printers) {
        LoadingDialog.setLoading(false);
        if (printers == null || printers.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.smart_shelve_printer_not_found));
        } else {
            int select = -1;
            List<String> printerNames = new ArrayList<>();
            for (int i = 0; i < printers.size(); i++) {
                if (printers.get(i).getName().equals(getStateValue().getSelectPrint())) {
                    select = i;
                }
                printerNames.add(printers.get(i).toString());
            }
            new BottomListSingleSelectDialog()
                    .showOptions("选择云端打印机", printerNames, select)
                    .done(response -> {
                        if (response != null) {
                            int index = response.getInt("index");
                            if (index >= 0 && index < printers.size()) {
                                Printer printer = printers.get(index);

                                printerId = printer.getId();
                                if (printerId == null) {
                                    Erp3Application.getInstance().removeConfig("pack_box_service_printer");
                                    Erp3Application.getInstance().removeConfig("pack_box_service_printer_name");
                                } else {
                                    Erp3Application.getInstance().putConfig("pack_box_service_printer", printerId);
                                    Erp3Application.getInstance().putConfig("pack_box_service_printer_name", printer.getName());
                                }

                                getStateValue().setSelectPrint(printer.getName());
                            }
                        }
                    });
        }
    }

    /**
     * Reports from the Bluetooth manager. The shown selection and the printer handle are refreshed
     * on every report in Bluetooth mode. An empty address is shown as the "please select" text,
     * and the address is saved for the next start only when the status is 11.
     */
    @Override
    public void onCallback(int status, String address) {
        if (getStateValue().getPrintType() == 1) {
            if (app != null) {
                if (TextUtils.isEmpty(address)) {
                    address = "请选择";
                }
                getStateValue().setSelectPrint(address);
                printer = bluetoothManager.getPrinter();
                if (status == 11) {
                    app.putConfig("pack_box_bluetooth_addr", address);
                }
            }
        }
    }

    /**
     * When the permission request reports the Bluetooth permissions as granted, it opens device
     * search; otherwise it shows a dialog explaining why Bluetooth and location access are needed.
     * Search only opens once initBluetooth has created the manager.
     */
    public void checkBluetoothPermission() {

        if (PermissionUtils.requestFragmentPermissions(mFragment, Arrays.asList(PermissionUtils.BLUETOOTH_PERMISSIONS))) {
            if (bluetoothManager != null) {
                bluetoothManager.showSearchDeviceDialog(mFragment.getActivity());
            }
        } else {
            permissionDialog = new PermissionBg(mFragment.getActivity());
            permissionDialog.show("请允许示例ERP使用”蓝牙“和”定位“权限",
                    "该权限用于连接蓝牙，连接蓝牙电子秤和蓝牙打印机使用，如果不同意此权限将不能使用该功能，请同意此权限。");
        }
    }

    /**
     * Opens the chosen row for editing on the previous page. If the row already has box codes,
     * they are deleted on the server first and the local map is cleared, so the edited quantities
     * get new codes later. A position past the end of the list does nothing.
     */
    public void onEditGoods(int position) {
        final Bundle bundle = new Bundle();
        if (getStateValue().getGoodsDetailList().size() > position) {
            PurchaseGoodDetail selectGoods = getStateValue().getGoodsDetailList().get(position);
            if (selectGoods.getPackMap() != null && !selectGoods.getPackMap().isEmpty()) {
                // Cleared before the delete request, so the row counts as unprinted even if the
                // request does not complete.
                selectGoods.setPackCodePrinted(false);
                Map<String, Integer> packMap = selectGoods.getPackMap();
                if (packMap != null && !packMap.isEmpty()) {
                    List<String> packNoList = new ArrayList<>(packMap.keySet());
                    LoadingDialog.setLoading(true);
                    erpService.stockin().deleteGoodsPackByNo(packNoList)
                            .done(v -> {
                                LoadingDialog.setLoading(false);
                                selectGoods.getPackMap().clear();
                                openEditPage(bundle, selectGoods);
                            });
                } else {
                    openEditPage(bundle, selectGoods);
                }
            }else {
                openEditPage(bundle, selectGoods);
            }
        }
    }

    /**
     * Returns to the previous page with the whole list as JSON, serialized from fields only, and
     * the selected row as a serializable, so that page can restore the list and open the row.
     */
    private void openEditPage(Bundle bundle, PurchaseGoodDetail selectGoods) {
        bundle.putString("stockin_shelve_goods_remove_list_arg", JSON.toJSONString(getStateValue().getGoodsDetailList(),
                SerializerFeature.IgnoreNonFieldGetter));
        bundle.putSerializable("stockin_shelve_EDIT_GOODS", selectGoods);
        RouteUtils.popWithBundle(bundle);
    }

    /**
     * Prints box codes for one row only when it has none yet; a row that already has codes only
     * shows a toast. Printer availability is checked first so no codes are created that cannot be
     * printed.
     */
    public void printPackCodeAt(int position) {
        if (isPrinterUnavailable()) {
            return;
        }

        if (getStateValue().getGoodsDetailList().size() > position) {
            PurchaseGoodDetail selectGoods = getStateValue().getGoodsDetailList().get(position);
            // Filtering by object identity gives a list holding just the selected row, in the form
            // printPackCodes expects.
            List<PurchaseGoodDetail> purchaseGoodDetailList = StreamSupport.stream(getStateValue().getGoodsDetailList())
                    .filter(item -> item == selectGoods)
                    .toList();
            if (selectGoods.getPackMap() == null || selectGoods.getPackMap().isEmpty()) {
                // newPrinter true marks a print-only run: codes are created and printed, but no
                // order is submitted.
                printPackCodes(purchaseGoodDetailList, true, false);
            } else {
                ToastUtils.showToastAndReport("箱码已打印");
            }
        }
    }

    /**
     * Asks before removing a row; the answer goes to onClearPackConfirmed, which also deletes any
     * box codes the row has.
     */
    public void confirmClearPack(int position) {
        new MessageDialog().show(ResourceUtils.getString2(R.string.smart_shelve_edit_goods_tip),
                ResourceUtils.getString2(R.string.dialog_hint), ResourceUtils.getString2(R.string.dialog_ensure_cancel))
                .done(bundle -> onClearPackConfirmed(position, bundle));
    }

    /**
     * Submit entry point. With an empty list it does nothing. In print type 0, or when every row
     * already has box codes, it goes straight to the final confirm. Otherwise it first asks
     * whether to create codes for the rows without them, and only an "ensure" answer continues.
     */
    public void onSubmitClick() {
        if (getStateValue().getGoodsDetailList().isEmpty()) {
            return;
        }
        List<PurchaseGoodDetail> notPackGoods = StreamSupport.stream(getStateValue().getGoodsDetailList())
                .filter(v -> v.getPackMap() == null || v.getPackMap().isEmpty()).toList();

        if (getStateValue().getPrintType() == 0 || notPackGoods == null || notPackGoods.isEmpty()) {
            confirmSubmit(false, null);
        } else {
            new MessageDialog().show(ResourceUtils.getString2(R.string.smart_shelve_print_unpack_code_title),
                    ResourceUtils.getString2(R.string.smart_shelve_print_unpack_code_msg), ResourceUtils.getString2(R.string.smart_shelve_print_unpack_code_negative1))
                    .done(bundle -> onEnsureSubmit(notPackGoods, bundle));
        }
    }

    /**
     * Menu handler: item 1 submits and item 2 prints codes for unpacked goods. It returns true for
     * every item, including unknown ones.
     */
    public boolean onOptionSelected(int item) {

        switch (item) {
            case 1:
                onSubmitClick();
                break;
            case 2:
                showPrintConfirm();
                break;
        }
        return true;
    }

    /**
     * Checks the printer before the confirm dialog so the user is not asked about a print that
     * cannot run.
     */
    private void showPrintConfirm() {
        if (isPrinterUnavailable()) {
            return;
        }
        // asks whether to print box codes for all goods that have none yet
        new MessageDialog().show(ResourceUtils.getString2(2131820747),
                ResourceUtils.getString2(R.string.dialog_hint), ResourceUtils.getString2(R.string.dialog_ensure_cancel))
                .done(bundle -> printUnpackedGoods(bundle));
    }

    /**
     * Turns each goods row into a detail line for the stock-in request and gathers the box codes
     * by spec id. An expire date of all zeros is sent as null. isCheck is 2 when the user chose to
     * edit prices, else 1, and isNordr is 2 when a new order is to be created, else 1. The return
     * map is sent empty.
     */
    private void submitOrder(boolean editPrice, String remark) {
        List<QuickPurchaseGoodsDetail> detailList = new ArrayList<>();
        List<PurchaseGoodDetail> purchaseGoodDetailList = getStateValue().getGoodsDetailList();
        Map returnMap = new HashMap<>();
        Map<Integer, Map<String, Integer>> packNoMap = new HashMap<>();
        for (int i = 0; i < purchaseGoodDetailList.size(); i++) {
            PurchaseGoodDetail purchaseGoodDetail = purchaseGoodDetailList.get(i);
            QuickPurchaseGoodsDetail detail = new QuickPurchaseGoodsDetail();
            detail.setSpecId(purchaseGoodDetail.getSpecId());
            detail.setDefect(purchaseGoodDetail.isDefect());
            detail.setNum(purchaseGoodDetail.getNum());
            detail.setProviderId(purchaseGoodDetail.getProviderId());
            detail.setPositionId(purchaseGoodDetail.getPositionId());
            detail.setExpireDate("0000-00-00".equals(purchaseGoodDetail.getExpireDate()) ? null : purchaseGoodDetail.getExpireDate());
            detail.setBatchId(purchaseGoodDetail.getBatchId());
            detail.setRemark(purchaseGoodDetail.getRemark());
            detailList.add(detail);

            if (purchaseGoodDetail.getPackMap() != null && !purchaseGoodDetail.getPackMap().isEmpty()) {
                // Rows sharing a spec id are merged into one map keyed by box code. The first map
                // stored is that row's own pack map, so later putAll calls add into it.
                if (packNoMap.containsKey(purchaseGoodDetail.getSpecId())) {
                    Map<String, Integer> packMap = packNoMap.get(purchaseGoodDetail.getSpecId());
                    if (packMap != null) {
                        packMap.putAll(purchaseGoodDetail.getPackMap());
                    }
                } else {
                    packNoMap.put(purchaseGoodDetail.getSpecId(), purchaseGoodDetail.getPackMap());
                }
            }
        }

        PurchaseReturnOrder order = new PurchaseReturnOrder();
        order.setWarehouseId(warehouseId);
        order.setRemark(remark);
        order.setPurchaserId(ErpServiceClient.getUid());
        int isCheck = editPrice ? 2 : 1;
        int isNordr = getStateValue().isCreateNewOrder() ? 2 : 1;
        LoadingDialog.setLoading(true);
        erpService.stockin().quickPurchaseStockin(order, detailList, returnMap, isNordr, isCheck, requestId, packNoMap)
                .done(this::onOrderSubmitted);
    }

    /**
     * After a successful submit the request id is renewed for the next order, the cached list and
     * the in-memory list are dropped, and navigation returns to the order page.
     */
    private void onOrderSubmitted(List<?> response) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.quickstockin_shelve_success));
        requestId = UUID.randomUUID().toString();
        List<String> removeKey = new ArrayList<>();
        removeKey.add("stockin_shelve_goods_remove_list_arg");
        DCDBHelper.getInstants(app, app).addOp("697");
        cache.removeAll(removeKey);
        getStateValue().setGoodsDetailList(null);
        RouteUtils.popToRoute("QuickPurchaseStockInOrderFragment");
    }

    /**
     * Only an explicit "ensure" continues to the final confirm with printing; a dismissed dialog
     * or a negative answer stops the submit.
     */
    private void onEnsureSubmit(List<PurchaseGoodDetail> goodsList, Bundle args) {
        if (args != null && args.getBoolean("ensure")) {
            confirmSubmit(true, goodsList);
        }
    }

    /**
     * Final confirm. Its "ensure" answer means edit prices. With print set, codes are created for
     * goodsList first and the order is submitted after they return. Without print, the order is
     * submitted right away. A null bundle (dialog dismissed) does nothing.
     */
    private void confirmSubmit(boolean print, List<PurchaseGoodDetail> goodsList) {
        new MessageDialog().show(ResourceUtils.getString2(R.string.stockin_shelve_confrim_title),
                ResourceUtils.getString2(R.string.stockin_shelve_confrim_content), ResourceUtils.getString2(R.string.ensure_cancel)).
                done(bundle -> {
                    if (bundle != null) {
                        if (print) {
                            printPackCodes(goodsList, false, bundle.getBoolean("ensure"));
                        } else {
                            boolean editPrice = bundle.getBoolean("ensure");
                            if (editPrice) {
                                submitOrder(true, getStateValue().getRemark());
                            } else
                                submitOrder(false, getStateValue().getRemark());
                        }
                    }
                });
    }


    /**
     * Asks the server to create box codes for the given rows, one parameter map per row with box
     * count and quantity per box parsed from its text fields; null rows are skipped. newPrinter
     * true means print-only; false means the codes are for a submit that follows.
     */
    private void printPackCodes(List<PurchaseGoodDetail> goodsList, boolean newPrinter, boolean editPrice) {
        List<Map<String, Object>> toPackGoods = new ArrayList<>();

        for (int i = 0; i < goodsList.size(); i++) {
            PurchaseGoodDetail purchaseGoodDetail = goodsList.get(i);
            if (purchaseGoodDetail != null) {
                Map<String, Object> param = new HashMap<>();
                param.put("spec_id", purchaseGoodDetail.getSpecId());
                param.put("position_id", purchaseGoodDetail.getPositionId());
                param.put("box_num", NumberUtils2.parseInt(purchaseGoodDetail.getPackCount()));
                param.put("num", NumberUtils2.parseInt(purchaseGoodDetail.getPackNum()));
                param.put("provider_id", purchaseGoodDetail.getProviderId());
                param.put("batch_id", purchaseGoodDetail.getBatchId());
                param.put("expire_date", purchaseGoodDetail.getExpireDate());
                toPackGoods.add(param);
            }
        }

        // On the submit path the stored printer id becomes 0, so the null check below passes and
        // the server receives 0 as the printer id.
        if (!newPrinter) {
            printerId = 0;
        }

        if (getStateValue().getPrintType() != 1 && printerId == null) {
            ToastUtils.showToastAndReport("请选择打印服务");
            return;
        }
        // bluetooth printing sends no cloud printer id
        int finalPrinterId;
        if (getStateValue().getPrintType() == 1) {
            finalPrinterId = 0;
        } else {
            finalPrinterId = printerId;
        }
        LoadingDialog.setLoading(true);
        // In cloud mode the server gets the chosen printer id, so it can print the codes it
        // creates; with 0, printing is left to the device.
        erpService.shelve().batchCreatePackByPda(warehouseId, toPackGoods, finalPrinterId)
                .done(boxCodeInfos -> onPackCodesLoaded(newPrinter, finalPrinterId, goodsList, editPrice, boxCodeInfos));
    }

    /**
     * Only an "ensure" answer removes the row. A row without box codes is removed at once;
     * otherwise its codes are deleted on the server and the row is removed when that request
     * completes.
     */
    private void onClearPackConfirmed(int position, Bundle params) {
        if (params != null && params.getBoolean("ensure")) {
            Map<String, Integer> packMap = getStateValue().getGoodsDetailList().get(position).getPackMap();
            if (packMap == null || packMap.isEmpty()) {
                removeGoodsAt(position);
                return;
            }
            List<String> packNoList = new ArrayList<>(packMap.keySet());
            LoadingDialog.setLoading(true);
            erpService.stockin().deleteGoodsPackByNo(packNoList)
                    .done(v -> {
                        removeGoodAfterClear(position, v);
                    });
        }
    }

    private void removeGoodAfterClear(int position, Void aVoid) {
        LoadingDialog.setLoading(false);
        removeGoodsAt(position);
    }

    /**
     * Removing the last row returns to the previous page with an empty list and no row to edit;
     * while rows remain the page stays open.
     */
    private void removeGoodsAt(int position) {
        getStateValue().removeGoodsByPosition(position);
        if (getStateValue().getGoodsDetailList().isEmpty()) {
            final Bundle bundle = new Bundle();
            bundle.putString("stockin_shelve_goods_remove_list_arg", JSON.toJSONString(getStateValue().getGoodsDetailList(),
                    SerializerFeature.IgnoreNonFieldGetter));
            bundle.putSerializable("stockin_shelve_EDIT_GOODS", null);
            RouteUtils.popWithBundle(bundle);
        }
    }

    /**
     * Attaches the returned box codes to rows by matching spec, provider, batch, expire date and
     * position. The match runs over the whole goods list, not only goodsList, and each matching
     * row gets a new pack map that replaces its old one. codeList collects every code in that
     * order for local printing. Then it either prints (print-only run) or submits the order.
     */
    private void onPackCodesLoaded(boolean newPrinter, int finalPrinterId, List<PurchaseGoodDetail> goodsList, boolean editPrice, List<BoxCodeInfo> boxCodeInfos) {
        LoadingDialog.setLoading(false);
        List<String> codeList = new ArrayList<>();
        for (BoxCodeInfo info : boxCodeInfos) {
            for (PurchaseGoodDetail purchaseGoodDetail : getStateValue().getGoodsDetailList()) {
                if (info.getSpecId() == purchaseGoodDetail.getSpecId() &&
                        info.getProviderId() == purchaseGoodDetail.getProviderId() &&
                        info.getBatchId() == purchaseGoodDetail.getBatchId() &&
                        purchaseGoodDetail.getExpireDate().equals(info.getExpireDate()) &&
                        info.getPositionId() == purchaseGoodDetail.getPositionId()) {
                    // Map from box code to the quantity in that box; a response with no code list
                    // still gives the row an empty map.
                    Map packMap = new HashMap<String, Integer>();
                    if (info.getPackNoNumList() != null) {
                        for (BoxCodeInfo.BoxNoInfo boxNoInfo : info.getPackNoNumList()) {
                            packMap.put(boxNoInfo.getPackNo(), boxNoInfo.getNum());
                            codeList.add(boxNoInfo.getPackNo());
                        }
                    }
                    purchaseGoodDetail.setPackMap(packMap);
                }
            }
        }

        if (newPrinter) {
            // printer id 0: codes are printed locally over bluetooth, otherwise the cloud printer handles them
            if (finalPrinterId == 0) {
                printBoxCodes(codeList, goodsList);
            } else {
                markPackCodePrinted(goodsList);
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.smart_shelve_printserver_submited));
            }
        } else {
            // editPrice carries the final confirm's answer through the asynchronous code creation
            // to the submit.
            if (editPrice) {
                submitOrder(true, getStateValue().getRemark());
            } else
                submitOrder(false, getStateValue().getRemark());
        }
    }

    /**
     * Runs on the print confirm: collects rows still without box codes and prints codes for them,
     * or shows a toast when every row already has codes.
     */
    private void printUnpackedGoods(Bundle args) {
        if (args != null && args.getBoolean("ensure")) {
            List<PurchaseGoodDetail> noPackPrintList = StreamSupport.stream(getStateValue().getGoodsDetailList())
                    .filter(item -> item.getPackMap() == null || item.getPackMap().isEmpty())
                    .toList();
            if (noPackPrintList == null || noPackPrintList.isEmpty()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.smart_shelve_print_unpack_none));
                return;
            }
            printPackCodes(noPackPrintList, true, false);
        }
    }

    /**
     * The connection is checked again here because the printer may have dropped while codes were
     * being created; in that case the permission and search flow is offered so the user can
     * reconnect.
     */
    private void printBoxCodes(List<String> codeList, List<PurchaseGoodDetail> goodsList) {
        if (printer == null || !printer.isConnected()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.printer_not_connect));
            checkBluetoothPermission();
            return;
        }

        LoadingDialog.setLoading(true);
        // Fetches one data map per box code; printing starts only when that data arrives.
        erpService.shelve().getPackCodePrintData(warehouseId, codeList).done(list -> afterPrintLabels(goodsList, list));
    }

    /**
     * Prints one label per data map and stops at the first that fails, for example with no
     * template or a printer error. The rows are marked printed after the loop in every case.
     */
    private void afterPrintLabels(List<PurchaseGoodDetail> goodsList, List<Map<String, Object>> list) {
        LoadingDialog.setLoading(false);
        for (Map<String, Object> map : list) {
            if (!printLabel(map)) {
                break;
            }
        }

        markPackCodePrinted(goodsList);
    }

    private void markPackCodePrinted(List<PurchaseGoodDetail> goodsList) {
        for (PurchaseGoodDetail purchaseGoodDetail : goodsList) {
            purchaseGoodDetail.setPackCodePrinted(true);
        }
    }

    /**
     * Draws a node's value as text or barcode. A show mode above 0 means a barcode; with bcNotext
     * 0 the readable text goes 40 dots above the node's bottom edge, e.g. top 100 and height 80
     * put it at 140. The bar height is bcHeight minus 44, so 120 gives 76. Plain text nodes print
     * the node's label followed by the value.
     */
    private void drawNodeText(PrintTemplateNode node, String text) {
        if (node.getShowMode() > 0) {
            if (node.getBcNotext() == 0) {
                int top = node.getTop() + node.getHeight() - 40;
                printer.drawText(node.getLeft(), top, text, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
            }
            printer.drawBarCode(node.getLeft(), node.getTop(), text, node.getPrintType(), 0, 2, node.getBcHeight() - 44);
        } else {
            printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                    node.getText() + text, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
        }
    }

    /**
     * Looks up the node's field in the label data. BigDecimal values are cut to two decimals
     * rounding toward negative infinity, so 3.456 prints as 3.45 and -1.234 as -1.24. A missing
     * value prints as an empty string.
     */
    private void drawNodeField(PrintTemplateNode node, Map<String, Object> template) {
        Object text = template.get(node.getField());
        if (text instanceof BigDecimal) {
            text = ((BigDecimal) text).setScale(2, RoundingMode.FLOOR);
        }
        drawNodeText(node, text == null ? "" : text.toString());
    }

    /**
     * True when printing cannot start, with a toast already shown. Type 1 needs a connected
     * Bluetooth printer; type 2 needs a cloud printer selection other than the "not set" text; any
     * other type passes.
     */
    private boolean isPrinterUnavailable() {
        if (getStateValue().getPrintType() == 1) {
            if (printer == null || !printer.isConnected()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.printer_not_connect));
                return true;
            }
        } else if (getStateValue().getPrintType() == 2) {
            if (ResourceUtils.getString2(R.string.opt_not_set).equals(getStateValue().getSelectPrint())) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.printer_not_connect));
                return true;
            }
        }

        return false;
    }

    /**
     * Lays out one label from the template: lines, print time, operator name and static text are
     * drawn from the template itself, and any other field name is taken from the label data. It
     * returns true only when the printer answers "Ok", which lets afterPrintLabels stop at the
     * first failure.
     */
    private boolean printLabel(Map<String, Object> info) {
        String operatorName = ErpServiceClient.getUname();
        if (this.printTemplate == null) {
            return false;
        }

        printer.pageSetup(printTemplate.getWidth(), printTemplate.getHeight());
        for (PrintTemplateNode node : printTemplate.getNodes()) {
            String field = node.getField();
            switch (field) {
                case "Vertical":
                    printer.drawLine(2, node.getLeft(), node.getTop(), node.getLeft(), node.getTop() + node.getHeight(), true);
                    break;
                case "Horizontal":
                    printer.drawLine(2, node.getLeft(), node.getTop(), node.getLeft() + node.getWidth(), node.getTop(), true);
                    break;
                case "PrintTime":
                    String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getText() + dateStr, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                case "PrintOperator":
                    printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getText() + operatorName, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                case "operator_name":
                    printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getText() + operatorName, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                case "StaticText":
                    printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getValue(), node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                default:
                    drawNodeField(node, info);
                    break;
            }
        }

        // Sends the laid-out page to the printer; any reply other than "Ok" counts as a printer
        // error.
        if ("Ok".equals(printer.print(0, 1))) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.smmart_shelve_printed));
            return true;
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.printer_state_error));
            return false;
        }
    }

    /**
     * Leaves the page and hands back the current list, with no row to edit, so the previous page
     * keeps any changes made here; returning true marks the exit as handled.
     */
    public boolean exitWithGoods() {
        final Bundle bundle = new Bundle();
        bundle.putString("stockin_shelve_goods_remove_list_arg", JSON.toJSONString(getStateValue().getGoodsDetailList(),
                SerializerFeature.IgnoreNonFieldGetter));
        bundle.putSerializable("stockin_shelve_EDIT_GOODS", null);
        RouteUtils.popWithBundle(bundle);
        return true;
    }

}
