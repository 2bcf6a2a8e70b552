/*
 * Drives a screen that packs one goods spec into boxes. It shows the goods and capacity fields,
 * lets the user pick a zone, a box and a printer, counts scanned items into a box number, then
 * asks the server to pack and prints the returned labels. Printing takes one of two paths, chosen
 * by useBluetoothPrinter: a server printer identified by printerId, or a Bluetooth printer drawing
 * labels from a downloaded template. goodsInfo is shared state: the zone, box and capacity replies
 * overwrite its capacities in place, and refreshBoxCapacity recomputes the displayed fields from
 * it. User choices persist through mApp config keys, and initState must run before initModelEvent,
 * which calls initView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.qr.print.PrintPP_CPCL;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.PrintTemplate;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.base.PrintTemplateNode;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog.HistoryPrintDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.SoundEffectPlayer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements BluetoothManager.BluetoothCallback so that onCallback receives events from the
 * BluetoothManager that initView creates in Bluetooth mode; scanner input arrives through the
 * onScanBarcode override.
 */
public class GoodsPackBoxFragmentViewModel extends BaseViewModel<GoodsPackBoxFragmentViewModel.ViewState>
        implements BluetoothManager.BluetoothCallback {

    /**
     * Read from the bundle (0 when absent) and passed unchanged to packBox.
     */
    private int positionId;
    /**
     * Bundle warehouse used by every stock query; initWarehouseZone compares it with the saved
     * warehouse to decide whether the saved zone still applies.
     */
    private short warehouseId;
    private BluetoothManager bluetoothManager;
    /**
     * True selects local Bluetooth label printing with printer and printTemplate; false selects
     * server printing with printerId.
     */
    private boolean useBluetoothPrinter;
    /**
     * Assigned only in onCallback from bluetoothManager.getPrinter(); checkPrinterReady requires
     * it non-null and connected in Bluetooth mode.
     */
    private PrintPP_CPCL printer;
    /**
     * Null until onTemplateLoaded succeeds, and reset to null when the template has no nodes, so
     * checkPrinterReady reloads it.
     */
    private PrintTemplateBody printTemplate;
    /**
     * Server printer id; null means no printer is chosen, and checkPrinterReady then loads the
     * printer list instead of printing.
     */
    private Integer printerId;
    private SoundEffectPlayer soundPlayer;
    /**
     * Target of the packing; must be in the bundle, since later methods dereference it without a
     * check. Capacity callbacks and refreshGoodsInfo mutate it in place.
     */
    private GoodsPackInfo goodsInfo;
    private Fragment fragment;
    private boolean stockinAndPack;
    /**
     * Barcodes whose lookup returned exactly one goods entry; a repeat scan of such a barcode that
     * also matches the goods' own barcode increments the count without a server query.
     */
    private Set<String> scannedBarcodes = new HashSet<>();
    /**
     * Cache filled by the first box list load, including the appended entry with spec id 0; later
     * clicks reuse it without a query.
     */
    private List<PackBox> boxes = new ArrayList<>();
    private List<NewZone> zones = new ArrayList<>();

    /**
     * Each LiveData below is created lazily by its getter with a default value, so these fields
     * stay null until first read; read them through the getters, never directly.
     */
    private MutableLiveData<Boolean> loading;
    private MutableLiveData<String> printerName;
    private MutableLiveData<String> boxName;
    private MutableLiveData<String> zoneName;
    private MutableLiveData<Integer> displayFlags;
    private MutableLiveData<String> goodsNo;
    private MutableLiveData<String> specNo;
    private MutableLiveData<String> specName;
    private MutableLiveData<String> specCode;
    private MutableLiveData<String> barcode;
    private MutableLiveData<String> imgUrl;
    private MutableLiveData<String> goodsName;
    private MutableLiveData<String> maxCapacity;
    private MutableLiveData<String> minCapacity;
    private MutableLiveData<String> boxCapacity;
    private MutableLiveData<String> quantity;
    private MutableLiveData<String> boxNumber;
    private MutableLiveData<String> packCount;
    private MutableLiveData<List<Printer>> printerList;
    private MutableLiveData<Boolean> showImage;

    @Override
    protected ViewState initState(Bundle bundle) {
        ViewState state = new ViewState();
        // Missing keys fall back to 0 or false; goodsInfo stays null when absent.
        positionId = bundle.getInt("positionId", 0);
        warehouseId = bundle.getShort("warehouseId", (short)0);
        useBluetoothPrinter = bundle.getBoolean("useBluetoothPrinter", false);
        goodsInfo = (GoodsPackInfo) bundle.getSerializable("goodsInfo");
        stockinAndPack = bundle.getBoolean("stockinAndPack", false);

        return state;
    }

    public class ViewState {
    }

    @Override
    public void initModelEvent() {
        // Must be set before scans arrive, because onScannedSpec plays sound 4 on a spec mismatch.
        soundPlayer = SoundEffectPlayer.getInstance(mContext);
        initView();
    }

    /**
     * Must be called before onBluetoothClick, which passes the fragment to the permission request
     * and to PermissionBg.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isStockinAndPack() {
        return stockinAndPack;
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    public GoodsPackInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void refreshGoodsInfo() {
        // Re-reads the config on each refresh, so a changed show_image setting takes effect the
        // next time this runs.
        getShowImage().setValue(mApp.getBoolean("show_image", true));
        // Flags come from the getter's default (config "goods_info", 18 when unset) unless the
        // view has set them.
        int display = getDisplayFlags().getValue() == null ? 0 : getDisplayFlags().getValue();
        // Null names become "" so the blank checks and setValue below never see null.
        if (goodsInfo.getGoodsName() == null) {
            goodsInfo.setGoodsName("");
        }
        if (goodsInfo.getShortName() == null) {
            goodsInfo.setShortName("");
        }
        // bit 1: show goods name, bit 2: show short name
        if ((display & 1) != 0
                && StringUtils.isNotBlank(goodsInfo.getGoodsName())) {
            getGoodsName().setValue(goodsInfo.getGoodsName());
        } else if ((display & 2) != 0) {
            if (StringUtils.isNotBlank(goodsInfo.getShortName())) {
                getGoodsName().setValue(goodsInfo.getShortName());
            } else {
                getGoodsName().setValue(goodsInfo.getGoodsName());
            }
        }
        // Text fields get "" for null, but imgUrl is passed through as is and may be null.
        getGoodsNo().setValue(goodsInfo.getGoodsNo() == null ? "" : goodsInfo.getGoodsNo());
        getSpecNo().setValue(goodsInfo.getSpecNo() == null ? "" : goodsInfo.getSpecNo());
        getSpecName().setValue(goodsInfo.getSpecName() == null ? "" : goodsInfo.getSpecName());
        getSpecCode().setValue(goodsInfo.getSpecCode() == null ? "" : goodsInfo.getSpecCode());
        getBarcode().setValue(goodsInfo.getBarcode() == null ? "" : goodsInfo.getBarcode());
        getImgUrl().setValue(goodsInfo.getImgUrl());
        // Cleared first; refreshBoxCapacity refills it from boxCapacity when that is nonzero.
        getBoxNumber().setValue("");
        refreshBoxCapacity();
    }

    public void onSelectZoneClick() {
        // Saved pack-box warehouse, falling back to the print-barcode key and then to the app's
        // current warehouse.
        short warehouseId = (short) Erp3Application.getInstance().getIntWithFallback("pack_box_warehouse_id", "print_barcode_warehouse", Erp3Application.getInstance().getWarehouseId());

        // In stock-in-and-pack mode the bundle warehouse overrides the saved one.
        if (isStockinAndPack()) {
            warehouseId = getWarehouseId();
        }

        // 0 means no warehouse is known, so there is nothing to query zones for.
        if (warehouseId == 0) {
            showAndSpeak(getStringRes(2131820697));
            return;
        }
        // selectZone returns true only when it found no type-2 zones in the list or the local
        // table; only then are zones fetched from the server (warehouse, -1) and selectZone run
        // again on the reply. If the server also returns none, no dialog appears.
        if (selectZone(zones)) {
            api().base().queryZoneList(warehouseId, -1).done(zones -> selectZone(zones));
        }
    }

    public void onFillBoxNumberClick(View view) {
        // Copies the suggested quantity into the box count; a null quantity gives "".
        CharSequence qty = getQuantity().getValue() == null ? "" : getQuantity().getValue();
        getBoxNumber().setValue(qty.toString());
    }

    public void onPackClick(View view) {
        // A count of 0 stops before any server call, as does a pack count of 0 below.
        int count = NumberParser.parseInt(getBoxNumber().getValue());
        if (count == 0) {
            showAndSpeak(BaseViewModel.getStringRes(2131820709));
            return;
        }
        int packCount = NumberParser.parseInt(getPackCount().getValue());
        if (packCount == 0) {
            showAndSpeak(BaseViewModel.getStringRes(2131820706));
            return;
        }
        if (!checkPrinterReady()) {
            return;
        }
        // 0 when no box was chosen or the spec-id-0 entry was picked.
        int boxId = mApp.getInt("pack_box_box_id", 0);
        // Local copy taken at click time: null in Bluetooth mode, so the server returns label
        // barcodes for local printing; non-null means the server prints and onBoxPackResult only
        // announces it.
        Integer printerId = useBluetoothPrinter ? null : GoodsPackBoxFragmentViewModel.this.printerId;
        LoadingDialog.setLoading(true);
        api().stock().packBox(warehouseId, goodsInfo.getSpecId(), count,
                boxId, positionId, "", packCount, printerId).done(list -> onBoxPackResult(printerId, list));
    }

    public void onBluetoothClick(View view) {
        // In Bluetooth mode the search dialog opens only when the permission request returns true;
        // otherwise PermissionBg shows the explanation text. In server mode the printer list is
        // loaded for the view to offer.
        if (useBluetoothPrinter) {
            if (PermissionUtils.requestFragmentPermissions(
                    fragment, Arrays.asList(PermissionUtils.BLUETOOTH_PERMISSIONS))) {
                showDeviceSearch();
            } else {
                permissionBg = new PermissionBg(fragment.getActivity());
                permissionBg.show("请允许云仓宝使用”蓝牙“和”定位“权限", "该权限用于连接蓝牙，连接蓝牙电子秤和蓝牙打印机使用，如果不同意此权限将不能使用该功能，请同意此权限。");
            }
        } else {
            loadPrinterList();
        }
    }

    public void onZonePicked(NewZone zone) {
        // The saved box is reused, so capacities reload for this spec in the new zone with the
        // current box.
        int boxId = mApp.getInt("pack_box_box_id", 0);
        // Both id and display string are saved so initWarehouseZone can restore the zone name
        // without a query.
        mApp.putConfig("pack_box_zone_id", zone.getZoneId());
        mApp.putConfig("pack_box_zone_NO", zone.toString());
        getZoneName().setValue(zone.toString());
        LoadingDialog.setLoading(true);
        // onZoneInfoLoaded overwrites the three capacities and recomputes the display.
        api().stock().queryGoodsPackInfo(goodsInfo.getSpecId(), warehouseId, zone.getZoneId(), boxId)
                .done(info -> onZoneInfoLoaded(info));
    }

    public void onBoxSelectClick() {
        // The first click loads and caches the list; later clicks show the cached list.
        if (boxes == null || boxes.isEmpty()) {
            LoadingDialog.setLoading(true);
            api().goods().queryPackBoxList().done(boxes -> onBoxListLoaded(boxes));
        } else {
            showBoxSelectDialog(boxes);
        }
    }

    public void onBoxPicked(PackBox box) {
        // The box's spec id is the box id that onPackClick and onZonePicked later send.
        mApp.putConfig("pack_box_box_id", box.getSpecId());
        mApp.putConfig("pack_box_box_name", box.getName());
        getBoxName().setValue(box.getName());
        // Capacity is reset to 0 before the reply so a stale value from the previous box is not
        // shown.
        getBoxCapacity().setValue("0");
        goodsInfo.setBoxCapacity(0);
        // Spec id 0 is the entry appended by onBoxListLoaded; no query is made and quantity falls
        // back to max minus min. Example: max 50, min 10 gives quantity 40 and a blank box count.
        if (box.getSpecId() == 0) {
            refreshBoxCapacity();
            return;
        }
        // 0 when no zone is saved.
        int zoneId = mApp.getInt("pack_box_zone_id", 0);
        LoadingDialog.setLoading(true);
        api().stock().queryGoodsPackInfo(goodsInfo.getSpecId(), warehouseId, zoneId, box.getSpecId())
                .done(info -> onBoxInfoLoaded(info));
    }

    public void onHistoryClick(View view) {
        LoadingDialog.setLoading(true);
        // onHistoryListLoaded offers the returned pack numbers for reprinting.
        api().stock().queryPackHistory(warehouseId, goodsInfo.getSpecId())
                .done(data -> onHistoryListLoaded(data));
    }

    /**
     * Sends the new capacity for this box and spec; the local value and display change only after
     * the server call completes.
     */
    public void updateBoxCapacity(int boxId, int capacity) {
        LoadingDialog.setLoading(true);
        api().stock().updateBoxCapacity(boxId, goodsInfo.getSpecId(), capacity)
                .done(v -> onBoxCapacityUpdated(capacity, v));
    }

    public MutableLiveData<String> getBoxNumber() {
        // "" means no count yet; onPackClick and increaseBoxNumber parse this text with
        // NumberParser.
        if (boxNumber == null) {
            boxNumber = new MutableLiveData<>();
            boxNumber.setValue("");
        }
        return boxNumber;
    }

    public MutableLiveData<String> getBoxName() {
        if (boxName == null) {
            boxName = new MutableLiveData<>();
            boxName.setValue(getStringRes(2131820871));
        }
        return boxName;
    }

    public MutableLiveData<String> getPackCount() {
        if (packCount == null) {
            packCount = new MutableLiveData<>();
            // Defaults to one pack per press; a value of 0 blocks onPackClick.
            packCount.setValue("1");
        }
        return packCount;
    }

    public MutableLiveData<String> getBoxCapacity() {
        if (boxCapacity == null) {
            boxCapacity = new MutableLiveData<>();
            boxCapacity.setValue("");
        }
        return boxCapacity;
    }

    public MutableLiveData<String> getZoneName() {
        if (zoneName == null) {
            zoneName = new MutableLiveData<>();
            zoneName.setValue(getStringRes(2131820871));
        }
        return zoneName;
    }

    public MutableLiveData<String> getPrinterName() {
        if (printerName == null) {
            printerName = new MutableLiveData<>();
            printerName.setValue(getStringRes(2131820648));
        }
        return printerName;
    }

    public MutableLiveData<String> getGoodsName() {
        if (goodsName == null) {
            goodsName = new MutableLiveData<>();
            goodsName.setValue("");
        }
        return goodsName;
    }

    public MutableLiveData<String> getGoodsNo() {
        if (goodsNo == null) {
            goodsNo = new MutableLiveData<>();
            goodsNo.setValue("");
        }
        return goodsNo;
    }

    public MutableLiveData<String> getSpecNo() {
        if (specNo == null) {
            specNo = new MutableLiveData<>();
            specNo.setValue("");
        }
        return specNo;
    }

    public MutableLiveData<String> getSpecName() {
        if (specName == null) {
            specName = new MutableLiveData<>();
            specName.setValue("");
        }
        return specName;
    }

    public MutableLiveData<String> getSpecCode() {
        if (specCode == null) {
            specCode = new MutableLiveData<>();
            specCode.setValue("");
        }
        return specCode;
    }

    public MutableLiveData<String> getBarcode() {
        if (barcode == null) {
            barcode = new MutableLiveData<>();
            barcode.setValue("");
        }
        return barcode;
    }

    public MutableLiveData<String> getImgUrl() {
        if (imgUrl == null) {
            imgUrl = new MutableLiveData<>();
            imgUrl.setValue("");
        }
        return imgUrl;
    }

    public MutableLiveData<String> getMaxCapacity() {
        if (maxCapacity == null) {
            maxCapacity = new MutableLiveData<>();
            maxCapacity.setValue("");
        }
        return maxCapacity;
    }

    public MutableLiveData<String> getMinCapacity() {
        if (minCapacity == null) {
            minCapacity = new MutableLiveData<>();
            minCapacity.setValue("");
        }
        return minCapacity;
    }

    public MutableLiveData<String> getQuantity() {
        if (quantity == null) {
            quantity = new MutableLiveData<>();
            quantity.setValue("");
        }
        return quantity;
    }

    public MutableLiveData<Integer> getDisplayFlags() {
        if (displayFlags == null) {
            displayFlags = new MutableLiveData<>();
            // Read from config once, when first created; refreshGoodsInfo does not re-read it.
            displayFlags.setValue(mApp.getInt("goods_info", 18));
        }
        return displayFlags;
    }

    /**
     * 初始化仓库和库区
     */
    private void initWarehouseZone() {
        getLoading().setValue(true);
        short warehouseId = (short)Erp3Application.getInstance().getIntWithFallback("pack_box_warehouse_id", "print_barcode_warehouse", Erp3Application.getInstance().getWarehouseId());
        // 如果获取到的仓库和当前打印对象的仓库不一致, 则清空库区的设定然后直接返回
        if (warehouseId != this.warehouseId) {
            mApp.putConfig("pack_box_zone_id", 0);
            mApp.putConfig("pack_box_zone_NO", "");
            return;
        }

        // 仓库id和保存的仓库id一致的话, 获取一下保存的库区设定
        int zoneId = mApp.getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);

        // 0 means no zone was saved, so the default zone name stays.
        if (zoneId == 0) {
            return;
        }

        String zoneStr = mApp.getStringCached("pack_box_zone_NO", "");
        // An id without a saved display string is cleared, keeping the saved id and name in step.
        if (StringUtils.isEmpty(zoneStr)) {
            mApp.putConfig("pack_box_zone_id", 0);
            return;
        }

        getZoneName().setValue(zoneStr);
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
            loading.setValue(false);
        }
        return loading;
    }

    public MutableLiveData<List<Printer>> getPrinterList() {
        // No default value; onPrinterListLoaded sets it only with a non-empty list.
        if (printerList == null) {
            printerList = new MutableLiveData<>();
        }

        return printerList;
    }

    public MutableLiveData<Boolean> getShowImage() {
        if (showImage == null) {
            showImage = new MutableLiveData<>();
            showImage.setValue(mApp.getBoolean("show_image", true));
        }
        return showImage;
    }

    public Integer getPrinterId() {
        return printerId;
    }

    /**
     * A non-null id lets checkPrinterReady pass in server mode, and it is the printer used by
     * printBarcodes and onPackClick.
     */
    public void setPrinterId(Integer printerId) {
        this.printerId = printerId;
    }

    /**
     * 打印条码
     */
    public void printBarcodes(List<String> barcodes) {
        // checkPrinterReady may itself open the device search, reload the template or load the
        // printer list before returning false.
        if (!checkPrinterReady()) {
            return;
        }
        if (useBluetoothPrinter) {
            printBarcodesBluetooth(barcodes);
        } else {
            LoadingDialog.setLoading(true);
            // Server printing sends the id and the whole barcode list in one request;
            // onPrintRequestDone only clears loading and announces.
            api().system().remotePrint(printerId, barcodes, 1).done(v -> onPrintRequestDone(v));
        }
    }

    /**
     * Prints one label per map and stops at the first failure, so no further labels are sent after
     * a failed print; an empty list prints nothing.
     */
    private void printAllLabels(List<Map<String, Object>> datas) {
        LoadingDialog.setLoading(false);
        for (Map<String, Object> data : datas) {
            if (!printLabel(data)) {
                break;
            }
        }
    }

    private void onPrintRequestDone(Void v) {
        LoadingDialog.setLoading(false);
        showAndSpeak(BaseViewModel.getStringRes(2131820736));
    }

    boolean printLabel(Map<String, Object> goodsMap) {
        // Fetched once per label and appended to each operator node's text.
        String operatorStr = ErpServiceClient.getUname();

        // Starts a new page sized from the template for each label; nodes are drawn onto it in
        // template order.
        printer.pageSetup(printTemplate.getWidth(), printTemplate.getHeight());

        for (PrintTemplateNode node : printTemplate.getNodes()) {
            // Fixed field names get the node text as a prefix, StaticText prints the node's value,
            // and the two line kinds draw 2-wide lines; any other field is looked up in the
            // label's data map.
            switch (node.getField()) {
                case "PrintTime":
                    // The time is taken as each label is drawn, so labels in one batch can differ
                    // in time.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = simpleDateFormat.format(new Date());
                    printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(), node.getText() + time, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;

                case "PrintOperator":
                case "operator_name":
                    printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(), node.getText() + operatorStr, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;

                case "StaticText":
                    printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(), node.getValue(), node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;

                case "Horizontal":
                    // Example: left 10, top 40, width 100 draws from (10, 40) to (110, 40).
                    printer.drawLine(2, node.getLeft(), node.getTop(), node.getLeft() + node.getWidth(), node.getTop(), true);
                    break;

                case "Vertical":
                    // Example: left 10, top 40, height 60 draws from (10, 40) to (10, 100).
                    printer.drawLine(2, node.getLeft(), node.getTop(), node.getLeft(), node.getTop() + node.getHeight(), true);
                    break;

                default:
                    drawNodeField(node, goodsMap);
                    break;
            }
        }

        // Only an exact "Ok" counts as success; false makes printAllLabels stop the batch.
        if ("Ok".equals(printer.print(0, 1))) {
            showAndSpeak(BaseViewModel.getStringRes(2131821597));
            return true;
        } else {
            showAndSpeak(BaseViewModel.getStringRes(2131820702));
            return false;
        }
    }

    private void drawNodeField(PrintTemplateNode node, Map<String, Object> goodsMap) {
        // A field missing from the map prints as "" (after the node's text prefix in text mode).
        Object value = goodsMap.get(node.getField());
        if (value instanceof BigDecimal) {
            // FLOOR rounds toward negative infinity: 3.456 becomes 3.45, and -1.234 becomes -1.24.
            value = ((BigDecimal) value).setScale(2, RoundingMode.FLOOR); // 截断保留两位
        }
        drawNodeText(node, value == null ? "" : value.toString());
    }

    private void drawNodeText(PrintTemplateNode node, String textValue) {
        // showMode above 0 draws a barcode; otherwise the value is drawn as text after the node's
        // text prefix.
        if (node.getShowMode() > 0) {
            if (node.getBcNotext() == 0) {
                // Human-readable text sits 40 units above the node's bottom edge. Example: top
                // 100, height 120 puts it at y 180.
                int y = node.getTop() + node.getHeight() - 40;
                printer.drawText(node.getLeft(), y, textValue, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
            }
            // Bar height is bcHeight minus 44; bcHeight 100 gives bars 56 high.
            printer.drawBarCode(node.getLeft(), node.getTop(), textValue, node.getPrintType(), 0, 2, node.getBcHeight() - 44);
        } else {
            printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(), node.getText() + textValue, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
        }
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public void initView() {
        // Runs first so capacity fields and the box count are filled before zone, box and printer
        // state are restored.
        refreshGoodsInfo();
        // 如果是入库一体化
        if (stockinAndPack) {
            // The saved zone is restored only in stock-in-and-pack mode.
            initWarehouseZone();
        }
        String boxStr = mApp.getStringCached("pack_box_box_name", "");
        if (StringUtils.isNotEmpty(boxStr)) {
            getBoxName().setValue(boxStr);
        }
        if (useBluetoothPrinter) {
            // Created only in Bluetooth mode; showDeviceSearch and onCallback dereference it, so
            // they rely on this mode.
            bluetoothManager = new BluetoothManager(this);
            // Saved pack-box printer address, falling back to the general Bluetooth key.
            String macString = mApp.getStringWithFallback("pack_box_bluetooth_addr", "bluetooth_mac", "");
            boolean connected = bluetoothManager.getPrinter() != null && bluetoothManager.getPrinter().isConnected();
            System.out.println("dev==>" + connected);
            // Binds only when an address is saved and the printer is not already connected.
            if (!TextUtils.isEmpty(macString) && !connected) {
                bluetoothManager.bindDevice(macString);
            }
            // Loaded up front so the first print does not stop in checkPrinterReady waiting for
            // the template.
            loadTemplate();
        } else {
            loadServicePrinter();
        }
        // Box count shows boxCapacity, or blank when it is 0.
        getBoxNumber().setValue(goodsInfo.getBoxCapacity() == 0 ? "" : String.valueOf(goodsInfo.getBoxCapacity()));
    }

    /**
     * 加载服务端的打印机
     */
    private void loadServicePrinter() {
        // A null id means no saved server printer, so the display keeps its default name.
        printerId = mApp.getIntegerOrNull("pack_box_service_printer");
        if (null == printerId) {
            return;
        }
        String defaultPrinterName = mApp.getStringCached("pack_box_service_printer_name", "");
        LoadingDialog.setLoading(true);
        // The saved name is matched against the warehouse's printer list to confirm the printer
        // and show its name.
        api().system().queryPrinterList(mApp.getWarehouseId(), 3).done(printerList -> matchSavedPrinter(defaultPrinterName, printerList));
    }

    private void loadTemplate() {
        api().base().getDefaultPrintTemplate("stockin_pack").done(printTemplate -> onTemplateLoaded(printTemplate));
    }

    private void loadPrinterList() {
        LoadingDialog.setLoading(true);
        api().system().queryPrinterList(mApp.getWarehouseId(), 3).done(printerList -> onPrinterListLoaded(printerList));
    }

    private void onPrinterListLoaded(List<Printer> printerList) {
        LoadingDialog.setLoading(false);
        if (printerList == null || printerList.size() == 0) {
            showAndSpeak(BaseViewModel.getStringRes(2131820722));
            return;
        }
        getPrinterList().setValue(printerList);
    }

    private void matchSavedPrinter(String defaultPrinterName, List<Printer> printerList) {
        LoadingDialog.setLoading(false);
        // With no list or no saved name, printerId keeps the value read from config and the
        // default name stays shown.
        if (printerList == null || printerList.isEmpty() || TextUtils.isEmpty(defaultPrinterName)) {
            return;
        }

        // Matches by exact name; when more than one printer shares the name, findAny may pick any
        // of them.
        Printer defaultPrinter = StreamSupport.stream(printerList)
                .filter(p -> defaultPrinterName.equals(p.getName()))
                .findAny().orElse(null);

        if (null != defaultPrinter) {
            getPrinterName().setValue(defaultPrinterName);
            // The id from the list replaces the one read from config.
            printerId = defaultPrinter.getId();
        }
    }

    private void onBoxListLoaded(List<PackBox> boxes) {
        LoadingDialog.setLoading(false);
        // Appends an entry with spec id 0 and a fixed resource name; onBoxPicked treats spec id 0
        // as choosing no box.
        PackBox p = new PackBox();
        p.setSpecId(0);
        p.setName(getStringRes(2131820719));
        boxes.add(p);
        this.boxes = boxes;
        showBoxSelectDialog(boxes);
    }

    private void showBoxSelectDialog(List<PackBox> boxes) {
        List<String> boxNumbers = new ArrayList<>();
        // Preselects the last box whose name equals the displayed box name, or -1 when none
        // matches; the options show each box's toString.
        int idx = -1;
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).getName().equals(getBoxName().getValue())) {
                idx = i;
            }
            boxNumbers.add(boxes.get(i).toString());
        }

        new BottomListSingleSelectDialog()
                .showOptions("分装箱选择", boxNumbers, idx)
                .done(bundle -> onBoxSelected(boxes, bundle));
    }

    public void showDeviceSearch() {
        // Needs bluetoothManager, which exists only in Bluetooth mode.
        bluetoothManager.showSearchDeviceDialog(mContext);
    }

    private void onScannedSpec(GoodsInfo goodsSpec) {
        // Only the spec being packed adds to the count; other specs play a sound and leave the
        // count unchanged.
        if (goodsSpec.getSpecId() == goodsInfo.getSpecId()) {
            increaseBoxNumber();
        } else {
            soundPlayer.playSound(4);
        }
    }

    private void refreshBoxCapacity() {
        // Mirrors goodsInfo's capacities into the display; the box count is blank when boxCapacity
        // is 0.
        getMaxCapacity().setValue(String.valueOf(goodsInfo.getMaxCapacity()));
        getMinCapacity().setValue(String.valueOf(goodsInfo.getMinCapacity()));
        getBoxCapacity().setValue(String.valueOf(goodsInfo.getBoxCapacity()));
        getBoxNumber().setValue(goodsInfo.getBoxCapacity() == 0 ? "" : String.valueOf(goodsInfo.getBoxCapacity()));
        // Quantity is boxCapacity when positive, else max minus min with negative min treated as
        // 0. Examples: box 12 gives 12; box 0, max 30, min 8 gives 22; box 0, max 30, min -5 gives
        // 30.
        int capacity = goodsInfo.getBoxCapacity() > 0 ? goodsInfo.getBoxCapacity() :
                (goodsInfo.getMaxCapacity() - (goodsInfo.getMinCapacity() > 0 ? goodsInfo.getMinCapacity() : 0));
        getQuantity().setValue(String.valueOf(capacity));
    }

    private void increaseBoxNumber() {
        // Example: a count of "5" becomes "6" and is spoken aloud.
        String number = String.valueOf((NumberParser.parseInt(getBoxNumber().getValue())) + 1);
        getBoxNumber().setValue(number);
        showAndSpeak(number);
    }

    private void onHistoryListLoaded(List<Map<String, String>> data) {
        LoadingDialog.setLoading(false);
        List<String> list = new ArrayList<>();
        for (Map<String, String> map : data) {
            // One pack number per history record; a record without "pack_no" adds null.
            list.add(map.get("pack_no"));
        }
        // With no records no dialog opens, and nothing is announced.
        if (list.isEmpty()) {
            return;
        }

        new HistoryPrintDialog()
                .show(list)
                .done(results -> onHistoryPrintSelected(results));
    }

    private void onHistoryPrintSelected(Bundle result) {
        if (result == null) {
            return;
        }

        // The dialog returns its selection as a JSON array of strings under "stringList".
        String barcodes = result.getString("stringList");
        if (barcodes == null) {
            return;
        }

        List<String> printList = JSON.parseArray(barcodes, String.class);
        // Reprints go through printBarcodes, so the same readiness checks and print path apply.
        printBarcodes(printList);
    }

    private void onBoxPackResult(Integer printerId, List<String> barcodes) {
        LoadingDialog.setLoading(false);
        // Uses the printerId captured at click time, not the current field, so changing printers
        // during the request does not switch paths.
        if (printerId == null) {
            printBarcodes(barcodes);
        } else {
            showAndSpeak(BaseViewModel.getStringRes(2131820736));
        }
    }

    private void onBoxInfoLoaded(GoodsPackInfo info) {
        LoadingDialog.setLoading(false);
        // Overwrites all three capacities from the reply; onZoneInfoLoaded does the same for zone
        // replies.
        goodsInfo.setMaxCapacity(info.getMaxCapacity());
        goodsInfo.setMinCapacity(info.getMinCapacity());
        goodsInfo.setBoxCapacity(info.getBoxCapacity());
        refreshBoxCapacity();
    }

    private void onZoneInfoLoaded(GoodsPackInfo info) {
        LoadingDialog.setLoading(false);
        goodsInfo.setMaxCapacity(info.getMaxCapacity());
        goodsInfo.setMinCapacity(info.getMinCapacity());
        goodsInfo.setBoxCapacity(info.getBoxCapacity());
        refreshBoxCapacity();
    }

    private void onBoxCapacityUpdated(int capacity, Void v) {
        LoadingDialog.setLoading(false);
        // Stored only after the server call completes, so a failed update leaves the old capacity.
        goodsInfo.setBoxCapacity(capacity);
        refreshBoxCapacity();
    }

    private void onTemplateLoaded(PrintTemplate printTemplate) {
        if (printTemplate == null) {
            showAndSpeak(BaseViewModel.getStringRes(2131820739));
            return;
        }
        // Only the template's JSON body is kept.
        this.printTemplate = printTemplate.getJson();
        // A template with no nodes is treated as missing, so checkPrinterReady reloads it before
        // printing.
        if (this.printTemplate.getNodes().size() == 0) {
            this.printTemplate = null;
            showAndSpeak(BaseViewModel.getStringRes(2131820717));
        }
    }

    private void onZoneSelected(List<NewZone> zones, Bundle result) {
        if (result != null) {
            int index = result.getInt("index");

            // Out-of-range indexes, including -1, and null entries are ignored.
            if (index >= 0 && zones.size() > index) {
                NewZone selectedZone = zones.get(index);
                if (selectedZone != null) {
                    onZonePicked(selectedZone);
                }
            }
        }
    }

    public boolean selectZone(List<NewZone> zones) {
        // An empty or null list falls back to type-2 zones stored in the local table.
        if (null == zones || zones.isEmpty()) {
            zones = SQLite.select().from(NewZone.class).where(NewZone_Table.type.is(2)).queryList();
        } else {
            // Removes non-type-2 zones from the caller's list in place, so the passed list itself
            // is changed.
            Iterator<NewZone> zoneIterator = zones.iterator();

            while (zoneIterator.hasNext()) {
                if(zoneIterator.next().getType() != 2) {
                    zoneIterator.remove();
                }
            }
        }
        if (!zones.isEmpty()) {
            List<String> zoneNumbers = new ArrayList<>();
            int idx = -1;
            for (int i = 0; i < zones.size(); i++) {
                zoneNumbers.add(zones.get(i).toString());
                // Preselects the zone whose toString equals the displayed zone name, or -1 when
                // none matches.
                if (zones.get(i).toString().equals(getZoneName().getValue())) {
                    idx = i;
                }
            }
            // Copy needed because zones is reassigned above and the lambda requires an effectively
            // final variable.
            List<NewZone> finalZones = zones;
            new BottomListSingleSelectDialog()
                    .showOptions("货区选择", zoneNumbers, idx)
                    .done(bundle -> onZoneSelected(finalZones, bundle));
        }
        // True means no dialog was shown, which onSelectZoneClick uses as the signal to query the
        // server.
        return zones.isEmpty();
    }

    private void onBoxSelected(List<PackBox> boxes, Bundle result) {
        if (result != null) {
            int index = result.getInt("index");

            // Out-of-range indexes, including -1, are ignored.
            if (index >= 0 && boxes.size() > index) {
                onBoxPicked(boxes.get(index));
            }
        }
    }

    //############################################################### 蓝牙 #######################################################

    /**
     * 蓝牙打印
     * @param barcodes
     */
    private void printBarcodesBluetooth(List<String> barcodes) {
        // The server returns one data map per barcode, which printAllLabels turns into labels and
        // uses to clear loading.
        LoadingDialog.setLoading(true);
        api().stock().getPackPrintData(warehouseId, barcodes).done(list -> printAllLabels(list));
    }

    private boolean checkPrinterReady() {
        // Each failing branch triggers the recovery step: the device search, a template reload, or
        // a printer-list load. The user must retry the action afterwards.
        if (useBluetoothPrinter) {
            if (printer == null || !printer.isConnected()) {
                showAndSpeak(BaseViewModel.getStringRes(2131820699));
                showDeviceSearch();
                return false;
            }
            if (printTemplate == null) {
                loadTemplate();
                showAndSpeak(BaseViewModel.getStringRes(2131820740));
                return false;
            }
        } else {
            if (printerId == null) {
                showAndSpeak(BaseViewModel.getStringRes(2131820720));
                loadPrinterList();
                return false;
            }
        }
        return true;
    }

    public PermissionBg getPermissionBg() {
        return permissionBg;
    }

    /**
     * Set in onBluetoothClick when the permission request does not return true; exposed through
     * getPermissionBg.
     */
    private PermissionBg permissionBg;

    @Override
    public void onCallback(int what, String address) {
        if (useBluetoothPrinter) {
            if (mApp != null) {
                // An empty address shows a placeholder instead of a blank name.
                if (TextUtils.isEmpty(address)) {
                    address = "请选择";
                }
                getPrinterName().setValue(address);
                // Refreshed on every callback so checkPrinterReady sees the manager's current
                // printer.
                printer = bluetoothManager.getPrinter();
                // 11: printer connected
                if (what == 11) {
                    mApp.putConfig("pack_box_bluetooth_addr", address);
                }
            }
        }
    }

    @Override
    public void onScanBarcode(String barcode) {
        // The fast path needs both a previously cached barcode and a match, trimmed and
        // case-insensitive, with the goods' own barcode; every other scan queries the server.
        if (scannedBarcodes.contains(barcode) && barcode.trim().equalsIgnoreCase(goodsInfo.getBarcode())) {
            increaseBoxNumber();
            return;
        }

        LoadingDialog.setLoading(true);
        api().base().queryGoodsByBarcode(barcode).done(list -> onBarcodeQueried(barcode, list));
    }

    private void onBarcodeQueried(String barcode, List<GoodsInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);
        // An empty result is announced as not found and the count is unchanged.
        if (goodsInfoList == null || goodsInfoList.size() == 0) {
            showAndSpeak(BaseViewModel.getStringRes(2131820993));
            return;
        }
        // With several results only one of this spec is counted; these barcodes are never cached,
        // so each later scan queries again.
        if (goodsInfoList.size() > 1) {
            GoodsInfo specInfo = StreamSupport.stream(goodsInfoList).filter(info -> isSameSpec(info)).findFirst().orElse(null);
            if (specInfo == null) {
                showAndSpeak(BaseViewModel.getStringRes(2131820993));
                return;
            }
            onScannedSpec(specInfo);
            return;
        }
        onScannedSpec(goodsInfoList.get(0));
        // Only single-result barcodes are cached for the fast path in onScanBarcode.
        if(!scannedBarcodes.contains(barcode)) {
            scannedBarcodes.add(barcode);
        }
    }

    private boolean isSameSpec(GoodsInfo goodsSpec) {
        return goodsSpec.getSpecId() == goodsInfo.getSpecId();
    }

    // The layout's binding reads these names: arrows printer/box/zone, goods lines, capacity lines,
    // the two inputs with their buttons, and the pack button.
    public MutableLiveData<String> getLogisticsCode() { return getPrinterName(); }
    public MutableLiveData<String> getRecommend() { return getBoxName(); }
    public MutableLiveData<String> getElementCode() { return getZoneName(); }
    public MutableLiveData<String> getGoodsImgUrl() { return getImgUrl(); }
    public MutableLiveData<Boolean> getIsExpand() { return getShowImage(); }
    public MutableLiveData<Integer> getElementStatus() { return getDisplayFlags(); }
    public MutableLiveData<String> getReceiveGoodsName() { return getGoodsName(); }
    public MutableLiveData<String> getRegion() { return getGoodsNo(); }
    public MutableLiveData<String> getBoxNum() { return getSpecNo(); }
    public MutableLiveData<String> getLogisticsName() { return getSpecName(); }
    public MutableLiveData<String> getIsExpressCode() { return getSpecCode(); }
    public MutableLiveData<String> getRemark() { return getBarcode(); }
    public MutableLiveData<String> getGoodsColor() { return getQuantity(); }
    public MutableLiveData<String> getReturnExpressCode() { return getMaxCapacity(); }
    public MutableLiveData<String> getIndicator() { return getMinCapacity(); }
    public MutableLiveData<String> getGoodsNum() { return getBoxCapacity(); }
    /**
     * The same LiveData as getBoxNumber, so counts from scans and onFillBoxNumberClick show in the
     * bound input.
     */
    public MutableLiveData<String> getExpressCode() { return getBoxNumber(); }
    public MutableLiveData<String> getCoding() { return getPackCount(); }
    public void onWarehouseClick(View view) { onBluetoothClick(view); }
    public void onClickPack() { onBoxSelectClick(); }
    public void onClickReturn() { onSelectZoneClick(); }
    public void onCodingClick(View view) { onFillBoxNumberClick(view); }
    public void onExpressCodeClick(View view) { onHistoryClick(view); }
    /**
     * Runs the full onPackClick flow, including its count checks, printer checks and server pack
     * call.
     */
    public void onElementClearClick(View view) { onPackClick(view); }
}
