/*
 * Drives the screen that packs one goods spec into boxes, records the packs through the ERP
 * service and prints their labels. Setup runs from initStateEvent, which creates the API client,
 * then calls initPageData and initPrinter. Those restore the saved settings, zone, box and printer
 * from app config and fetch the printer list or the label template. Label output takes one of two
 * paths. In Bluetooth mode the pack numbers come back to the device and each label is drawn node
 * by node from the template with the CPCL printer object. Otherwise a service printer id is sent
 * with the request. The state object holds the goods, box, printer, template and text controllers
 * that every method reads and writes, and many config keys written here are read back by other
 * methods.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.PrintTemplate;
import com.telvodor.erp3.api.dto.base.PrintTemplateNode;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.SuperDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxState;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.Pref;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class NewGoodsPackBoxViewModel extends RouteFragment.RouteViewModel<NewGoodsPackBoxState>
        implements BluetoothManager.BluetoothCallback {

    /**
     * Created per lifecycle in initStateEvent; every server call in this class goes through it, so
     * no method may run before initStateEvent.
     */
    private ErpServiceApi api;
    private Erp3Application app;
    /**
     * Must be set through setFragment before any dialog, menu action or permission request, since
     * those dereference it without a null check.
     */
    private Fragment fragment;
    /**
     * Only assigned when Bluetooth permissions are refused; exposed by getPermissionBg for the
     * page to use.
     */
    private PermissionBg permissionBg;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The instance hash code is passed as a tag string to the client factory.
        api = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        app = Erp3Application.getInstance();
        // initPageData must come first: it restores the zone, box name and pack count that the
        // printer setup and later submits rely on.
        initPageData();
        initPrinter();
    }

    private void loadSettings() {
        // 配置的商品图片显示状态
        getStateValue().setShowImageState(Erp3Application.getInstance().getBooleanParsed("show_image", true));
        // Box count starts at 1 on every page entry; only the pack count is derived from the goods
        // capacity.
        getStateValue().getBoxController().setText("1");
        updateAdviceCapacity();
    }

    private void loadSavedPrinter() {
        // A null id means no service printer was ever saved, so the name is left untouched and no
        // refresh happens.
        getStateValue().getPrinter().setId(Erp3Application.getInstance().getIntegerOrNull("pack_box_service_printer"));
        if (getStateValue().getPrinter().getId() == null) return;
        getStateValue().getPrinter().setName(Erp3Application.getInstance().getStringCached("pack_box_service_printer_name", ""));
        getStateValue().refresh();
    }

    /**
     * 恢复上次选择的库区
     */
    private void restoreZone() {
        // The reference zone row is shown whenever this runs, even if no zone ends up restored.
        getStateValue().setShowReferenceZoneState(true);

        // 仓库改变了, 不记录上次的库区
        if ((short) Erp3Application.getInstance().getIntWithFallback("pack_box_warehouse_id",
                "print_barcode_warehouse", Erp3Application.getInstance().getWarehouseId()) != getStateValue().getWarehouseId()) {
            Erp3Application.getInstance().putConfig("pack_box_zone_id", 0);
            Erp3Application.getInstance().putConfig("pack_box_zone_NO", "");
            return;
        }

        // 没记录上次, 不恢复库区
        int zId = Erp3Application.getInstance().getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);
        // Zero is the "nothing saved" value, used both as the default here and as the value
        // written when clearing.
        if (zId == 0) return;

        // 没记录上次, 不恢复库区
        String zNo = Erp3Application.getInstance().getStringCached("pack_box_zone_NO", "");
        if (StringUtils.isEmpty(zNo)) {
            // An id without a number is treated as broken and cleared, so the next entry skips
            // straight past it.
            Erp3Application.getInstance().putConfig("pack_box_zone_id", 0);
            return;
        }

        NewZone stockZone = new NewZone();
        stockZone.setZoneId(zId);
        stockZone.setZoneNo(zNo);

        getStateValue().setZone(stockZone);
    }

    /**
     * 初始化打印机
     */
    public void initPrinter() {
        // In Bluetooth mode any manager made by initPageData is closed and replaced. After
        // initStateEvent only one open manager remains, and the template is fetched again.
        if (getStateValue().isBlueTooth()) {// 只配了蓝牙
            if (getStateValue().getBluetoothManager() != null) {
                getStateValue().getBluetoothManager().close();
                getStateValue().setBluetoothManager(null);
            }

            getStateValue().setBluetoothManager(new BluetoothManager(this));
            // The page-specific address key is tried first, then the shared Bluetooth address key.
            String addr = app.getStringWithFallback("pack_box_bluetooth_addr", "bluetooth_mac", "");
            if (!TextUtils.isEmpty(addr)) {
                getStateValue().getBluetoothManager().bindDevice(addr);
            }
            getStateValue().getPrinter().setName(ResourceUtils.getString2(R.string.bluetooth_key));
            loadPrintTemplate();
        } else {    // 默认配置
            // Only reads the saved id and name from config; the server list loaded by initPageData
            // later checks that the printer still exists.
            loadSavedPrinter();
        }
    }

    public void initPageData() {
        // 加载其他设置
        loadSettings();

        // 恢复上次选择的库区
        if (getStateValue().isStockinAndPack()) {
            restoreZone();
        }

        String name = Erp3Application.getInstance().getStringCached("pack_box_box_name", "");
        if (StringUtils.isNotEmpty(name)) {
            getStateValue().getPackBox().setName(name);
        }

        // 初始化打印机
        if (getStateValue().isBlueTooth()) {
            getStateValue().setBluetoothManager(new BluetoothManager(this));
            String addr = Erp3Application.getInstance().getStringWithFallback("pack_box_bluetooth_addr",
                    "bluetooth_mac", "");
            if (!TextUtils.isEmpty(addr)) {
                getStateValue().getBluetoothManager().bindDevice(addr);
            }

            // 获取打印模板
            loadPrintTemplate();
        } else {
            // Passing false lets a saved printer that is still in the server list be restored
            // silently, without a picker.
            loadPrinters(false);
        }

        // 重置小包装数量
        String countStr = getStateValue().getGoodsInfo().getBoxCapacity() == 0 ?
                "" : String.valueOf(getStateValue().getGoodsInfo().getBoxCapacity());
        getStateValue().getPackController().setText(countStr);
    }

    @Override
    public void onCallback(int what, String msg) {
        // Callbacks are ignored outside Bluetooth mode or when the application instance is gone.
        if (!getStateValue().isBlueTooth() || Erp3Application.getInstance() == null) return;
        if (TextUtils.isEmpty(msg))
            msg = "请选择";

        getStateValue().getPrinter().setName(msg);
        // The printer object is taken from the manager again on every callback, so
        // checkPrinterReady always sees the current connection.
        getStateValue().setPrintPPCpcl(getStateValue().getBluetoothManager().getPrinter());
        // Only this callback code writes the message to config as the saved address that
        // initPageData and initPrinter bind at the next start.
        if (what == 11) {
            Erp3Application.getInstance().putConfig("pack_box_bluetooth_addr", msg);
        }
    }


    public void onPrintClick(View v) {
        if (getStateValue().isBlueTooth()) {
            requestBluetoothPermission(); // 请求蓝牙权限

        } else {
            loadPrinters(true);
        }
    }

    public void onScanBarcode(String barcode) {
        if (TextUtils.isEmpty(barcode)) return;

        // Scanning the barcode of the goods already on the page adds one to the pack count with no
        // server call. For example, "5" becomes "6".
        if (barcode.equals(getStateValue().getGoodsInfo().getBarcode())) {
            int packCount = NumberUtils2.parseInt(getStateValue().getPackController().getText());
            getStateValue().getPackController().setText(String.valueOf(++packCount));

        } else {
            // Any other barcode is looked up in the current warehouse; it only counts if one
            // result has the page's spec id.
            api.getStock().searchGoodsByBarcode(getStateValue().getWarehouseId(), barcode).done(infos -> onSmartGoodsQueried(infos));
        }
    }

    public boolean onExitRequested() {
        // The manager may be null outside Bluetooth mode. Closing it before popping releases the
        // Bluetooth connection. Always returns true.
        if (getStateValue().getBluetoothManager() != null) {
            getStateValue().getBluetoothManager().close();
        }
        RouteUtils.pop();
        return true;
    }

    private void onSmartGoodsQueried(List<SmartGoodsInfo> smartGoodsInfos) {
        if (smartGoodsInfos == null || smartGoodsInfos.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.message_nodata));
            return;
        }

        // Only the first result with a matching spec id is needed. Results for other specs fall
        // through to the same "no data" toast as an empty list.
        SmartGoodsInfo smartGoodsInfo = StreamSupport.stream(smartGoodsInfos)
                .filter(item -> isSameSpec(item)).findFirst().orElse(null);
        if (smartGoodsInfo == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.message_nodata));
            return;
        }

        int count = NumberUtils2.parseInt(getStateValue().getPackController().getText());
        getStateValue().getPackController().setText(String.valueOf(++count));
    }

    private boolean isSameSpec(SmartGoodsInfo smartGoodsInfo) {
        // Specs are compared with ==; the spec ids are assumed to be primitive values.
        return smartGoodsInfo.getSpecId() == getStateValue().getGoodsInfo().getSpecId();
    }

    public void openSelectBox() {
        // The chosen box comes back as a Bundle in onPackBoxSelected; a dismissed picker yields
        // null there.
        RouteUtils.startPage(RouteUtils.Page.SELECT_BOX_PACK)
                .done(this::onPackBoxSelected);
    }

    public void resetPackCount() {
        // Restores the suggested capacity worked out by updateAdviceCapacity. This can be a
        // negative or zero number if max minus min is not positive.
        getStateValue().getPackController().setText(String.valueOf(getStateValue().getAdviceCapacity()));
    }

    public void submitPrint() {
        // 检查小包装数量
        int packCount = NumberUtils2.parseInt(getStateValue().getPackController().getText());
        if (packCount == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.input_small_pack_num));
            return;
        }
        // 检查箱子数量
        int boxCount = NumberUtils2.parseInt(getStateValue().getBoxController().getText());
        if (boxCount == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.input_pack_amount));
            return;
        }
        // 打印机和打印模板检查
        if (!checkPrinterReady()) return;
        // 读取配置中箱子id
        int boxId = Erp3Application.getInstance().getInt("pack_box_box_id", 0);
        // Null in Bluetooth mode, so the labels are printed on the device in onPackNosChecked.
        // With a service printer the id goes along with the submit.
        Integer printerId = getStateValue().isBlueTooth() ? null : getStateValue().getPrinter().getId();
        // The loading dialog is cleared in onPackNosChecked.
        LoadingDialog.setLoading(true);
        api.getShelve().submitPackBox(getStateValue().getWarehouseId(), getStateValue().getGoodsInfo().getSpecId(), packCount, boxId,
                getStateValue().getPositionId(), "", boxCount, printerId)
                .done(packNos -> onPackNosChecked(printerId, packNos));
    }

    private boolean checkPrinterReady() {
        if (getStateValue().isBlueTooth()) {
            // A missing or disconnected printer opens the permission flow, which leads to the
            // device search dialog when permissions are granted.
            if (getStateValue().getPrintPPCpcl() == null || !getStateValue().getPrintPPCpcl().isConnected()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.bind_bluetooth_first));
                requestBluetoothPermission(); // 请求蓝牙权限
                return false;
            }

            if (getStateValue().getPrintTemplateBody() == null) {
                // Starts a new template fetch but still fails this attempt; the user must press
                // submit again once it has arrived.
                loadPrintTemplate();
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.not_template));
                return false;
            }

        } else {
            if (getStateValue().getPrinter().getId() == null) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_select_printer));
                // Opens the picker dialog because loadPrinters is called with true.
                loadPrinters(true);
                return false;
            }
        }
        return true;
    }

    public boolean onMenuItemSelected(int itemId) {
        // Only item 1 has an action; any id returns true.
        if (itemId == 1) {// 商品显示设置
            GoodsShowSettingActivity_.intent(fragment.getActivity())
                    .showImage(true)
                    .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        return true;
    }

    public void closeAndExit() {
        // Same cleanup as onExitRequested, without a return value.
        if (getStateValue().getBluetoothManager() != null) {
            getStateValue().getBluetoothManager().close();
        }
        RouteUtils.pop();
    }

    /**
     * 加载包装号列表
     */
    public void loadPackNos() {
        LoadingDialog.setLoading(true);
        // The spec's existing pack numbers are fetched and shown in a multi-select dialog, which
        // then calls printLabels.
        api.getShelve().getGoodsPackNos(getStateValue().getWarehouseId(), getStateValue().getGoodsInfo().getSpecId())
                .done(maps -> onPackNosLoaded(maps));
    }

    /**
     * 打印包装标签
     */
    public void printLabels(List<String> packNos) {
        // Bluetooth goes through device-side drawing. Otherwise the server prints the numbers on
        // the selected printer; the third argument is 1.
        if (getStateValue().isBlueTooth()) {
            printByBluetooth(packNos);
        } else {
            LoadingDialog.setLoading(true);
            api.getSystem().printPackNos(getStateValue().getPrinter().getId(), packNos, 1)
                    .done(v -> {
                        LoadingDialog.setLoading(false);
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.submit_success));
                    });
        }

    }

    /**
     * 蓝牙打印包装标签
     */
    private void printByBluetooth(List<String> packNos) {
        // The connection is checked again here because this path is also reached from the
        // pack-number dialog, which skips checkPrinterReady.
        if (getStateValue().getPrintPPCpcl() == null || !getStateValue().getPrintPPCpcl().isConnected()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.bind_bluetooth_first));
            requestBluetoothPermission(); // 请求蓝牙权限
        } else {
            LoadingDialog.setLoading(true);
            // The server returns one field map per pack number, and printBoxLabels draws those
            // maps onto the template.
            api.getShelve().getPackBoxPrintInfo(getStateValue().getWarehouseId(), packNos)
                    .done(supplierBoxes -> printBoxLabels(supplierBoxes));
        }
    }

    private void onPackNosChecked(Integer printerId, List<String> packNos) {
        LoadingDialog.setLoading(false);
        // A null printer id means Bluetooth mode, so the returned numbers are printed locally.
        // With a service printer only success is reported.
        if (printerId == null) {
            printLabels(packNos);
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.submit_success));
        }
    }

    private void onPackNosLoaded(List<Map<String, Object>> packNos) {
        LoadingDialog.setLoading(false);
        List<String> packNoList = new ArrayList<>();
        // Each row's "pack_no" value is cast to String; a row without it adds null to the list.
        for (Map<String, Object> item : packNos) {
            String packNo = (String) item.get("pack_no");
            packNoList.add(packNo);
        }

        showPackSelectDialog(packNoList);
    }

    private void onPackBoxSelected(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // The box is stored as a Serializable under the key defined by the select page's state.
        PackBox packBox = (PackBox) bundle.getSerializable(NewSelectPackBoxState.PACK_BOX);
        getStateValue().setPackBox(packBox);
        // 保存选择的箱子id和箱子名称
        Erp3Application.getInstance().putConfig("pack_box_box_id", packBox.getSpecId());
        Erp3Application.getInstance().putConfig("pack_box_box_name", packBox.getName());

        // 箱子id为0, 不查询箱容量
        if (packBox.getSpecId() == 0) {
            updateAdviceCapacity();
            return;
        }
        // 查询箱容量
        int zoneId = Erp3Application.getInstance().getInt("pack_box_zone_id", 0);
        LoadingDialog.setLoading(true);
        api.getShelve().getGoodsPackInfo(getStateValue().getGoodsInfo().getSpecId(),
                getStateValue().getWarehouseId(), zoneId, packBox.getSpecId())
                .done(packInfo -> onPackInfoLoaded(packInfo));
    }

    private void onPackInfoLoaded(GoodsPackInfo packInfo) {
        LoadingDialog.setLoading(false);
        // All three capacities are overwritten before recomputing, so old values from a previous
        // box don't leak into the suggestion.
        getStateValue().getGoodsInfo().setMaxCapacity(packInfo.getMaxCapacity());
        getStateValue().getGoodsInfo().setMinCapacity(packInfo.getMinCapacity());
        getStateValue().getGoodsInfo().setBoxCapacity(packInfo.getBoxCapacity());
        updateAdviceCapacity();
    }

    /**
     * Resets the pack count text and works out the suggested count that resetPackCount restores
     * later.
     */
    private void updateAdviceCapacity() {
        // 重置小包装数量
        String countStr = getStateValue().getGoodsInfo().getBoxCapacity() == 0 ?
                "" : String.valueOf(getStateValue().getGoodsInfo().getBoxCapacity());
        getStateValue().getPackController().setText(countStr);

        // 箱容量
        int advanceCapacity = getStateValue().getGoodsInfo().getBoxCapacity();
        // 计算建议箱容量
        if (advanceCapacity <= 0) {
            advanceCapacity = getStateValue().getGoodsInfo().getMaxCapacity();
            if (getStateValue().getGoodsInfo().getMinCapacity().intValue() > 0) {
                advanceCapacity -= getStateValue().getGoodsInfo().getMinCapacity();
            }
        }
        getStateValue().setAdviceCapacity(advanceCapacity);
    }

    private void loadPrinters(boolean showDialog) {
        LoadingDialog.setLoading(true);
        // Printers are listed for the current warehouse with a fixed second argument of 3.
        api.getSystem().getPrinterList(getStateValue().getWarehouseId(), 3)
                .done(printers -> onPrintersLoaded(showDialog, printers));
    }

    private void loadPrintTemplate() {
        // The template is fetched by the key "stockin_pack" and only matters for Bluetooth
        // printing.
        api.getBase().getDefaultPrintTemplate("stockin_pack")
                .done(template -> onTemplateLoaded(template));
    }

    private void onTemplateLoaded(PrintTemplate template) {
        if (template == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.load_tpl_fail));
            return;
        }

        getStateValue().setPrintTemplateBody(template.getJson());
        // A template with no nodes is dropped, so checkPrinterReady treats it as missing and asks
        // for it again.
        if (getStateValue().getPrintTemplateBody().getNodes().size() == 0) {
            getStateValue().setPrintTemplateBody(null);
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tpl_no_config));
        }
    }

    private void onPrintersLoaded(boolean showDialog, List<Printer> printers) {
        LoadingDialog.setLoading(false);
        // The label resets to the generic printer text before any branch, so an empty result
        // doesn't leave an old name showing.
        getStateValue().getPrinter().setName(ResourceUtils.getString2(R.string.printer_key));
        if (printers == null || printers.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.printer_key));
            getStateValue().getPrinter().setName(ResourceUtils.getString2(R.string.printer_key));
            getStateValue().refresh();
            return;
        }
        // A silent restore only happens when the saved id is in the returned list. Otherwise the
        // picker opens even though no dialog was asked for.
        if (!showDialog) {
            Integer printerId = Erp3Application.getInstance().getIntegerOrNull("pack_box_service_printer");
            // Ids are compared by intValue, so equal values held in different Integer objects
            // still match.
            Printer configPrinter = printerId == null ? null : StreamSupport.stream(printers)
                    .filter(printer -> (printerId.intValue() == printer.getId().intValue()))
                    .findAny().orElse(null);

            if (configPrinter != null) {
                getStateValue().getPrinter().setId(printerId);
                getStateValue().getPrinter().setName(Erp3Application.getInstance().getStringCached("pack_box_service_printer_name", ""));
                getStateValue().refresh();
                return;
            }
        }

        // The adapter shows each printer through its toString; a tap goes to onPrinterSelected
        // with that position.
        new AlertDialog.Builder(fragment.requireActivity())
                .setTitle(ResourceUtils.getString2(R.string.select_printer))
                .setAdapter(new ArrayAdapter<>(fragment.requireActivity(),
                        android.R.layout.simple_spinner_dropdown_item, printers), (dialogInterface, i) -> onPrinterSelected(printers, dialogInterface, i))
                .create()
                .show();
    }

    private void onPrinterSelected(List<Printer> printers, DialogInterface dialogInterface, int i) {
        Printer printer = printers.get(i);
        // The saved id and name are written to config so loadSavedPrinter and onPrintersLoaded can
        // restore them on the next visit.
        if (printer == null && getStateValue().getPrinter().getId() == null) {
            Erp3Application.getInstance().removeConfig("pack_box_service_printer");
            Erp3Application.getInstance().removeConfig("pack_box_service_printer_name");
        } else {
            Erp3Application.getInstance().putConfig("pack_box_service_printer", printer.getId());
            Erp3Application.getInstance().putConfig("pack_box_service_printer_name", printer.getName());
        }

        // The state's printer object is replaced, not updated in place, so fields set earlier on
        // the old object are gone.
        getStateValue().setPrinter(printer);
    }

    private void showPackSelectDialog(List<String> packNos) {
        // Opens a dialog sized at 0.8 by 0.8 that lists every pack number, all checked at first.
        new SuperDialog(fragment.requireActivity(), R.layout.layout_pack_select, 0.8f, 0.8f) {
            @Override
            protected void onPreSetContent(View view) {
                ListView listView = view.findViewById(R.id.lv);
                view.findViewById(R.id.btn_confirm).setOnClickListener(v -> confirmSelection(listView, packNos, v));
                view.findViewById(R.id.btn_cancel).setOnClickListener(v1 -> cancelSelection(v1));

                listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, packNos));
                // Every entry starts checked, so confirming at once prints all of them.
                for (int i = 0; i < packNos.size(); i++) {
                    listView.setItemChecked(i, true);
                }
            }

            // Builds the list of still-checked pack numbers and sends it to printLabels, then
            // closes the dialog.
            private void confirmSelection(ListView listView, List<String> packNos, View v) {
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                // An empty array means nothing was ever checked.
                if (checked.size() == 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_node));
                    return;
                }
                List<String> nos = new ArrayList<>();
                for (int i = 0; i < checked.size(); i++) {
                    int key = checked.keyAt(i);
                    // Unchecking an item can leave its position in the array with a false value,
                    // so each value is tested and not just the key.
                    if (!checked.get(key)) continue;
                    nos.add(packNos.get(key));
                }
                // This second check catches the case where every item was unchecked again.
                if (nos.isEmpty()) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_node));
                    return;
                }

                // Printing starts before the dialog closes; the dialog does not wait for the
                // result.
                printLabels(nos);
                dismiss();
            }

            private void cancelSelection(View v) {
                dismiss();
            }
        }.show();
    }

    /**
     * Boxes print in order and the loop stops at the first failure, so labels already printed stay
     * printed and the rest are skipped.
     */
    private void printBoxLabels(List<Map<String, Object>> supplierBoxes) {
        LoadingDialog.setLoading(false);
        for (Map<String, Object> box : supplierBoxes) {
            if (!printTemplate(box)) return;
        }
    }

    /**
     * Sets the page size, draws each template node, then sends the page. It returns false only
     * when the printer's reply is not "Ok".
     */
    private boolean printTemplate(Map<String, Object> box) {
        // Fetched once per label; used by both operator field names.
        String uname = ErpServiceClient.getUname();
        getStateValue().getPrintPPCpcl().pageSetup(getStateValue().getPrintTemplateBody().getWidth(),
                getStateValue().getPrintTemplateBody().getHeight());
        for (PrintTemplateNode item : getStateValue().getPrintTemplateBody().getNodes()) {
            switch (item.getField()) {
                case "operator_name": // 操作员
                case "PrintOperator":
                    getStateValue().getPrintPPCpcl().drawText(item.getLeft(), item.getTop(), item.getWidth(),
                            item.getHeight(), item.getText() + uname, item.getFontSize(), 0, item.getFontWeight(),
                            item.getTextDecoration(), false);
                    break;
                case "PrintTime": // 打印时间
                    // A new formatter is made for each PrintTime node, so every label gets the
                    // time of its own drawing.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String now = sdf.format(new Date());
                    getStateValue().getPrintPPCpcl().drawText(item.getLeft(), item.getTop(), item.getWidth(), item.getHeight(),
                            item.getText() + now, item.getFontSize(), 0, item.getFontWeight(),
                            item.getTextDecoration(), false);
                    break;
                case "StaticText": // 固定文字
                    // Static nodes print their value field, while the field nodes print their text
                    // as a prefix before the data.
                    getStateValue().getPrintPPCpcl().drawText(item.getLeft(), item.getTop(), item.getWidth(), item.getHeight(),
                            item.getValue(), item.getFontSize(), 0, item.getFontWeight(),
                            item.getTextDecoration(), false);
                    break;
                case "Horizontal": // 水平线
                    // Lines are drawn 2 wide from the node's top-left corner, across its width for
                    // horizontal and down its height for vertical.
                    getStateValue().getPrintPPCpcl().drawLine(2, item.getLeft(), item.getTop(),
                            item.getLeft() + item.getWidth(), item.getTop(), true);
                    break;
                case "Vertical": // 垂直线
                    getStateValue().getPrintPPCpcl().drawLine(2, item.getLeft(), item.getTop(),
                            item.getLeft(), item.getTop() + item.getHeight(), true);
                    break;
                default:
                    // Any other field name is looked up in the box map returned by the server.
                    drawFieldNode(item, box);
                    break;
            }
        }

        // The result is compared with "Ok" through equals, so a null result counts as a failure.
        Object cmdResult = getStateValue().getPrintPPCpcl().print(0, 1);
        if ("Ok".equals(cmdResult)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.print_barcode_succeed));
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.print_failed));
            return false;
        }
        return true;
    }

    private void drawFieldNode(PrintTemplateNode item, Map<String, Object> box) {
        // 内容字段
        String field = item.getField();
        // A field missing from the map prints as an empty string, not "null".
        Object obj = box.get(field);
        if (obj instanceof BigDecimal) {
            // FLOOR rounds toward negative infinity. For example, 12.345 prints as 12.34 and
            // -1.235 as -1.24.
            obj = ((BigDecimal) obj).setScale(2, RoundingMode.FLOOR);
        }
        String text = obj == null ? "" : obj.toString();
        drawNodeText(item, text);
    }

    private void drawNodeText(PrintTemplateNode item, String text) {
        // Barcode nodes draw the text 40 below the node's bottom edge offset. For example, top 100
        // and height 120 put the caption at 180. The barcode height is the node's barcode height
        // minus 44.
        if (item.getShowMode() > 0) { // 是否需要条码
            if (item.getBcNotext() == 0) { // 条码下方绘制文字
                int top = item.getTop() + item.getHeight() - 40;
                getStateValue().getPrintPPCpcl().drawText(item.getLeft(), top,
                        text, item.getFontSize(), 0, item.getFontWeight(), item.getTextDecoration(), false);
            }
            // 绘制条码
            getStateValue().getPrintPPCpcl().drawBarCode(item.getLeft(), item.getTop(), text,
                    item.getPrintType(), 0, 2, item.getBcHeight() - 44);
        } else {
            // Plain nodes draw the node text as a label prefix followed by the value inside the
            // node's box.
            getStateValue().getPrintPPCpcl().drawText(item.getLeft(), item.getTop(),
                    item.getWidth(), item.getHeight(), item.getText() + text, item.getFontSize(), 0, item.getFontWeight(),
                    item.getTextDecoration(), false);
        }
    }

    /**
     * Must be called before setup, dialogs or permission requests, because those use the fragment
     * directly.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void requestBluetoothPermission() {
        // When permissions are already granted, the device search opens at once. Otherwise an
        // explanation overlay is shown while the request is pending.
        if (PermissionUtils.requestFragmentPermissions(fragment, Arrays.asList(PermissionUtils.BLUETOOTH_PERMISSIONS))) {
            getStateValue().getBluetoothManager().showSearchDeviceDialog(fragment.getContext());
        } else {
            permissionBg = new PermissionBg(fragment.getActivity());
            permissionBg.show("请允许示例应用使用”蓝牙“和”定位“权限",
                    "该权限用于连接蓝牙，连接蓝牙电子秤和蓝牙打印机使用，如果不同意此权限将不能使用该功能，请同意此权限。");
        }
    }

    /**
     * Lets the page close or inspect the permission overlay; it is null until a request has been
     * refused.
     */
    public PermissionBg getPermissionBg() {
        return permissionBg;
    }
}
