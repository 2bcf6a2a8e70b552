/*
 * A view model for a screen that packs scanned goods of one spec into boxes and then prints a
 * label for each box. Each scan is matched against the goods passed in the bundle and adds one to
 * a box count. Server capacity data for the chosen box or zone sets a suggested quantity per pack.
 * Submitting sends the count to the server, which either prints on a network printer or returns
 * pack numbers that are printed on a Bluetooth CPCL printer through a loaded template. Most
 * methods read or change the shared goodsPackInfo and values saved in mApp, so the bundle must
 * supply that object before loadInitialData runs.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.PrintTemplate;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.base.PrintTemplateNode;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.SoundEffectPlayer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements BluetoothManager.BluetoothCallback so that onCallback receives printer connection
 * updates. Each LiveData field is created lazily by its getter, with a default value set there.
 */
public class GoodsPackBoxViewModel extends BaseViewModel<GoodsPackBoxViewModel.ViewState> implements BluetoothManager.BluetoothCallback {

    /**
     * Null means no network printer is chosen yet, and checkPrintReady blocks submission in
     * network mode while it is null.
     */
    private Integer printerId;
    private SoundEffectPlayer feedback;
    private MutableLiveData<Boolean> showImage;
    private MutableLiveData<Integer> nameFlags;
    private MutableLiveData<Boolean> loading;
    private MutableLiveData<String> goodsNo;
    private MutableLiveData<String> specCode;
    private MutableLiveData<String> specName;
    private MutableLiveData<String> specNo;
    private MutableLiveData<String> goodsName;
    private MutableLiveData<String> zoneNo;
    private MutableLiveData<String> boxName;
    private MutableLiveData<String> printerName;
    private MutableLiveData<String> quantity;
    private MutableLiveData<String> packQuantity;
    private MutableLiveData<String> boxCount;
    private MutableLiveData<String> boxCapacity;
    private MutableLiveData<String> maxCapacity;
    private MutableLiveData<String> minCapacity;
    private MutableLiveData<String> imageUrl;
    private MutableLiveData<String> barcode;
    private MutableLiveData<List<String>> packNos;
    private MutableLiveData<List<Printer>> printers;
    /**
     * Read from the bundle and sent with every stock call; restoreWarehouseZone compares it with
     * the saved warehouse.
     */
    private short warehouseId;
    /**
     * Comes from the bundle entry "goodsInfo". Capacity callbacks change it in place, and it is
     * read without null checks throughout.
     */
    private GoodsPackInfo goodsPackInfo;
    private int positionId;
    private boolean useBluetoothPrinter;
    private BluetoothManager bluetoothManager;
    /**
     * Replaced from bluetoothManager on every connection callback, so it stays null until the
     * first one arrives.
     */
    private PrintPP_CPCL printer;
    /**
     * Stays null until a template with at least one node has loaded; checkPrintReady rejects
     * Bluetooth printing while it is null.
     */
    private PrintTemplateBody printTemplate;
    /**
     * Holds barcodes that resolved to exactly one goods record, which lets onScanBarcode skip the
     * server lookup when the same barcode is scanned again.
     */
    private Set<String> scannedBarcodes = new HashSet<>();
    private boolean stockinAndPack;

    /**
     * The result arrives in onTemplateLoaded. This is called at startup and again by
     * checkPrintReady when no template is usable.
     */
    private void loadStockinTemplate(){
        api().base().getDefaultPrintTemplate("stockin_pack")
        .done(this::onTemplateLoaded);
    }

    /**
     * Pushes the three capacities to the UI and prefills the box count with the box capacity, or
     * leaves it empty when that capacity is 0.
     */
    private void refreshCapacities() {
        getMaxCapacity().setValue(String.valueOf(goodsPackInfo.getMaxCapacity()));
        getMinCapacity().setValue(String.valueOf(goodsPackInfo.getMinCapacity()));
        getBoxCapacity().setValue(String.valueOf(goodsPackInfo.getBoxCapacity()));

        getBoxCount().setValue(goodsPackInfo.getBoxCapacity() == 0 ? "" : String.valueOf(goodsPackInfo.getBoxCapacity()));

        // The suggested pack quantity is the box capacity when it is positive; otherwise it is max
        // minus min, and min is subtracted only when it is positive. For example, box 12 gives 12;
        // box 0, max 50, min 10 gives 40; box 0, max 50, min 0 gives 50.
        int quantity = goodsPackInfo.getBoxCapacity();
        if(quantity <= 0){
            quantity = goodsPackInfo.getMaxCapacity();
            if(goodsPackInfo.getMinCapacity() > 0)
                quantity -= goodsPackInfo.getMinCapacity();
        }

        getPackQuantity().setValue(String.valueOf(quantity));
    }

    /**
     * Parses the current text, adds one, and shows and speaks the new count, so "5" becomes "6".
     */
    private void increaseBoxCount(){
        int count = NumberUtils2.parseInt(getBoxCount().getValue()) + 1;
        String value = String.valueOf(count);
        getBoxCount().setValue(value);
        showAndSpeak(value);
    }

    /**
     * Each failing check starts its own recovery and returns false, so the user has to submit
     * again. A missing or disconnected Bluetooth printer opens the device dialog, a missing
     * template is reloaded, and a missing network printer reloads the printer list.
     */
    private boolean checkPrintReady() {
        if(useBluetoothPrinter){
            if(printer == null || !printer.isConnected()){
                showAndSpeak(getStringRes(R.string.error_printer_connection));
                showDeviceSearch();
                return false;
            }
            if(printTemplate == null){
                loadStockinTemplate();
                showAndSpeak(getStringRes(R.string.error_print_template));
                return false;
            }
        } else {
            if(printerId == null){
                showAndSpeak(getStringRes(R.string.error_stock_inpack_select_printer));
                loadPrinters();
                return false;
            }
        }
        return true;
    }

    /**
     * A null or empty list only gives a warning and leaves the previous printer list in place.
     */
    private void onPrintersLoaded(List<Printer> printers) {
        LoadingDialog.setLoading(false);
        if(printers == null || printers.size() == 0){
            showAndSpeak(getStringRes(R.string.warn_no_printer));
        } else {
            getPrinters().setValue(printers);
        }
    }

    /**
     * A template with zero nodes is thrown away, so checkPrintReady keeps blocking Bluetooth
     * printing until a usable template loads.
     */
    private void onTemplateLoaded(PrintTemplate template){
        if(template == null) {
            showAndSpeak(getStringRes(R.string.template_not_found));
            return;
        }

        printTemplate = template.getJson();
        if(printTemplate.getNodes().size() == 0){
            printTemplate = null;
            showAndSpeak(getStringRes(R.string.warn_print_template_no_node));
        }
    }

    /**
     * Copies only the three capacity values into the existing goodsPackInfo, so the identity
     * fields from the bundle are kept.
     */
    private void onBoxInfoLoaded(GoodsPackInfo goodsPackInfo){
        LoadingDialog.setLoading(false);
        this.goodsPackInfo.setMaxCapacity(goodsPackInfo.getMaxCapacity());
        this.goodsPackInfo.setMinCapacity(goodsPackInfo.getMinCapacity());
        this.goodsPackInfo.setBoxCapacity(goodsPackInfo.getBoxCapacity());
        refreshCapacities();
    }

    /**
     * Works the same way as onBoxInfoLoaded, but runs after a zone change.
     */
    private void onZoneInfoLoaded(GoodsPackInfo goodsPackInfo){
        LoadingDialog.setLoading(false);
        this.goodsPackInfo.setMaxCapacity(goodsPackInfo.getMaxCapacity());
        this.goodsPackInfo.setMinCapacity(goodsPackInfo.getMinCapacity());
        this.goodsPackInfo.setBoxCapacity(goodsPackInfo.getBoxCapacity());
        refreshCapacities();
    }

    /**
     * The reply has no body, so the capacity that was sent is applied locally once the call
     * completes.
     */
    private void onBoxCapacitySet(int capacity, Void aVoid){
        LoadingDialog.setLoading(false);
        this.goodsPackInfo.setBoxCapacity(capacity);
        refreshCapacities();
    }

    private boolean isSameSpec(GoodsInfo goodsInfo) {
        return goodsInfo.getSpecId() == goodsPackInfo.getSpecId();
    }

    /**
     * A null printerId means submission ran in Bluetooth mode, so the pack numbers the server
     * returns are printed here. Otherwise the server handled printing and only success is
     * announced.
     */
    private void onPackBoxResult(Integer printerId, List<String> data){
        LoadingDialog.setLoading(false);
        if(printerId == null)
            printPackNos(data);
        else
            showAndSpeak(getStringRes(R.string.box_success));
    }

    /**
     * Collects the "pack_no" value of each row in order; the cast expects every value to be a
     * String.
     */
    private void onPackNosLoaded(List<Map<String, Object>> data){
        LoadingDialog.setLoading(false);
        List<String> packNos = new ArrayList<>();
        for (Map<String, Object> item : data) {
            packNos.add((String)item.get("pack_no"));
        }
        getPackNos().setValue(packNos);
    }

    /**
     * A matching spec adds one to the count. Any other spec plays sound 4 and leaves the count
     * unchanged.
     */
    private void onGoodsMatched(GoodsInfo goods) {
        if(goods.getSpecId() == goodsPackInfo.getSpecId()){
            increaseBoxCount();
        }else{
            feedback.playSound(4);
        }
    }

    /**
     * When several goods share the barcode, the first one with the packed spec is used, and none
     * gives "not found". A single result is passed on and its barcode is remembered even when its
     * spec differs. A remembered barcode of another spec still fails the equality check in
     * onScanBarcode, so it is looked up again every time.
     */
    private void onBarcodeResults(String barcode, List<GoodsInfo> data) {
        LoadingDialog.setLoading(false);
        if(data == null || data.size() == 0){
            showAndSpeak(getStringRes(R.string.goods_not_found));
            return;
        }
        if(data.size() > 1){
            GoodsInfo goodsInfo = StreamSupport.stream(data)
                    .filter(this::isSameSpec)
                    .findFirst().orElse(null);
            if(goodsInfo == null){
                showAndSpeak(getStringRes(R.string.goods_not_found));
            } else {
                onGoodsMatched(goodsInfo);
            }
        } else {
            onGoodsMatched(data.get(0));

            if(!scannedBarcodes.contains(barcode)) {
                scannedBarcodes.add(barcode);
            }
        }
    }

    /**
     * bluetoothManager is created only in Bluetooth mode, and this is only reached from
     * Bluetooth-mode paths.
     */
    private void showDeviceSearch() {
        bluetoothManager.showSearchDeviceDialog(mContext);
    }

    /**
     * Uses the application's current warehouse, not the screen's warehouseId, and passes 3 as the
     * second argument.
     */
    private void loadPrinters() {
        LoadingDialog.setLoading(true);
        api().system().getPrinterList(mApp.getWarehouseId(), 3)
        .done(this::onPrintersLoaded);
    }

    /**
     * Stops at the first failed label, so the rows after it are not printed.
     */
    private void printLabels(List<Map<String, Object>> data) {
        LoadingDialog.setLoading(false);
        for (Map<String, Object> item : data) {
            if(!printLabel(item))
                break;
        }
    }

    private void onPackSubmitted(Void aVoid){
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.box_success));
    }

    /**
     * With no saved printer id, the printer name keeps its "choosing" default.
     */
    private void loadNetworkPrinter() {
        printerId = mApp.getIntegerOrNull("pack_box_service_printer");
        if(printerId == null)
            return;
        String name = mApp.getStringCached("pack_box_service_printer_name", "");
        getPrinterName().setValue(name);
    }

    public MutableLiveData<String> getBoxCount() {
        if(boxCount == null){
            boxCount = new MutableLiveData<>();
            boxCount.setValue("");
        }
        return boxCount;
    }

    /**
     * The saved warehouse is read from the pack-box key, then the print-barcode key, then the
     * application warehouse. If it differs from this screen's warehouse, the saved zone is cleared
     * and the zone label keeps its default. A zone id of 0 means no zone, and a saved id without a
     * zone number is cleared.
     */
    private void restoreWarehouseZone() {
        short warehouseId = (short) Erp3Application.getInstance().getIntWithFallback("pack_box_warehouse_id", "print_barcode_warehouse", Erp3Application.getInstance().getWarehouseId());
        if(warehouseId != this.warehouseId){
            mApp.putConfig("pack_box_zone_id", 0);
            mApp.putConfig("pack_box_zone_NO", "");
            return;
        }

        int zoneId = mApp.getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);
        if(zoneId == 0)
            return;
        String zoneNo = mApp.getStringCached("pack_box_zone_NO", "");
        if(StringUtils.isEmpty(zoneNo)){
            mApp.putConfig("pack_box_zone_id", 0);
            return;
        }
        getZoneNo().setValue(zoneNo);
    }

    /**
     * The connection is checked again here because this runs after the asynchronous packBox reply,
     * and the printer may have dropped in the meantime. The print data for the pack numbers then
     * goes to printLabels.
     */
    private void printByBluetooth(List<String> packNos) {
        if(printer == null || !printer.isConnected()){
            showAndSpeak(getStringRes(R.string.error_printer_connection));
            showDeviceSearch();
            return;
        }

        LoadingDialog.setLoading(true);
        api().stock().getPackPrintData(warehouseId, packNos)
        .done(this::printLabels);
    }

    /**
     * A showMode above 0 draws a barcode whose height is bcHeight minus 44. When bcNotext is 0,
     * the value is also drawn as text 40 units above the bottom of the node box, so top 100 and
     * height 80 place it at 140. Any other showMode draws the node text followed by the value
     * inside the node box.
     */
    private void drawNode(PrintTemplateNode node, String value) {
        if(node.getShowMode() > 0){
            if (node.getBcNotext() == 0) {
                //显示条形码文本
                printer.drawText(node.getLeft(), node.getTop() + node.getHeight() - 40, value,
                        node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
            }

            printer.drawBarCode(node.getLeft(), node.getTop(),
                    value, node.getPrintType(), 0, 2,
                    node.getBcHeight() - 44);
        } else {
            printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                    node.getText() + value, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
        }
    }

    /**
     * Looks up the value by the node's field name. A BigDecimal is cut to two decimals toward
     * negative infinity, so 3.456 gives 3.45 and -1.234 gives -1.24. A missing key prints an empty
     * string.
     */
    private void drawFieldNode(PrintTemplateNode node, Map<String, Object> data) {
        Object value = data.get(node.getField());
        if (value instanceof BigDecimal) {
            value = ((BigDecimal) value).setScale(2, RoundingMode.FLOOR);
        }
        drawNode(node, value == null ? "" : value.toString());
    }

    /**
     * Requires printer and printTemplate to be non-null. The page is set up from the template
     * size, and then each node is drawn according to its field name: lines, print time, operator,
     * static text, or otherwise a lookup in the row data. Returns true only when print returns
     * "Ok".
     */
    boolean printLabel(Map<String, Object> data) {
        String operatorName = ErpServiceClient.getUname();

        printer.pageSetup(printTemplate.getWidth(), printTemplate.getHeight());
        for (PrintTemplateNode node : printTemplate.getNodes()) {
            switch (node.getField()) {
                case "Horizontal":{
                    printer.drawLine(2, node.getLeft(), node.getTop(),
                            node.getLeft() + node.getWidth(), node.getTop(), true);
                    break;
                }
                case "Vertical":{
                    printer.drawLine(2, node.getLeft(), node.getTop(),
                            node.getLeft(), node.getTop() + node.getHeight(), true);
                    break;
                }
                case "PrintTime": {
                    // Uses the device's default time zone and is formatted again for each
                    // PrintTime node.
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getText() + time, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                }
                // Both field names print the signed-in user's name, which is read once before the
                // loop.
                case "PrintOperator":
                case "operator_name":{
                    printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getText() + operatorName, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                }
                case "StaticText": {
                    printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getValue(), node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                }
                default:
                    // 通用字段
                    drawFieldNode(node, data);
                    break;
            }
        }

        String value = printer.print(0, 1);

        if ("Ok".equals(value)) {
            showAndSpeak(getStringRes(R.string.print_success));
            return true;
        } else {
            showAndSpeak(getStringRes(R.string.print_failed));
            return false;
        }
    }

    public MutableLiveData<String> getBoxName() {
        if(boxName == null){
            boxName = new MutableLiveData<>();
            boxName.setValue(getStringRes(R.string.choosing));
        }
        return boxName;
    }

    /**
     * Public entry for printing pack numbers. Bluetooth mode prints locally, while network mode
     * asks the server to print on printerId.
     */
    public void printPackNos(List<String> packNos) {
        if(useBluetoothPrinter) {
            printByBluetooth(packNos);
            return;
        }
        LoadingDialog.setLoading(true);
        api().system().printPackNos(printerId, packNos, 1)
        .done(this::onPackSubmitted);
    }

    public MutableLiveData<List<Printer>> getPrinters() {
        if(printers == null)
            printers = new MutableLiveData<>();
        return printers;
    }

    public void setPrinterId(Integer printerId) {
        this.printerId = printerId;
    }

    public MutableLiveData<String> getPrinterName() {
        if(printerName == null){
            printerName = new MutableLiveData<>();
            printerName.setValue(getStringRes(R.string.choosing));
        }
        return printerName;
    }

    /**
     * Null name fields are set to "" first so the blank checks below never see null. Flag bit 0x01
     * shows the full name when it is not blank; otherwise bit 0x02 shows the short name, falling
     * back to the full name. With neither bit set, the goods name is left unchanged. The default
     * flags 0x12 select the short name.
     */
    public void refreshGoodsInfo() {
        getShowImage().setValue(mApp.getBoolean("show_image", true));
        int flags = getNameFlags().getValue() == null ? 0 : getNameFlags().getValue();
        if (goodsPackInfo.getGoodsName() == null) {
            goodsPackInfo.setGoodsName("");
        }

        if (goodsPackInfo.getShortName() == null) {
            goodsPackInfo.setShortName("");
        }
        if((flags & 0x01) != 0 && StringUtils.isNotBlank(goodsPackInfo.getGoodsName())){
            getGoodsName().setValue(goodsPackInfo.getGoodsName());
        } else if((flags & 0x02) != 0){
            if(StringUtils.isNotBlank(goodsPackInfo.getShortName()))
                getGoodsName().setValue(goodsPackInfo.getShortName());
            else
                getGoodsName().setValue(goodsPackInfo.getGoodsName());
        }

        getGoodsNo().setValue(goodsPackInfo.getGoodsNo() == null ? "" : goodsPackInfo.getGoodsNo());
        getSpecNo().setValue(goodsPackInfo.getSpecNo() == null ? "" : goodsPackInfo.getSpecNo());
        getSpecName().setValue(goodsPackInfo.getSpecName() == null ? "" : goodsPackInfo.getSpecName());
        getSpecCode().setValue(goodsPackInfo.getSpecCode() == null ? "" : goodsPackInfo.getSpecCode());
        getBarcode().setValue(goodsPackInfo.getBarcode() == null ? "" : goodsPackInfo.getBarcode());
        getImageUrl().setValue(goodsPackInfo.getImgUrl());
        // The count is cleared here, and refreshCapacities then refills it from the box capacity.
        getBoxCount().setValue("");
        refreshCapacities();
    }

    public MutableLiveData<String> getZoneNo() {
        if(zoneNo == null){
            zoneNo = new MutableLiveData<>();
            zoneNo.setValue(getStringRes(R.string.choosing));
        }
        return zoneNo;
    }

    public Integer getPrinterId() {
        return printerId;
    }

    public MutableLiveData<Boolean> getShowImage() {
        if(showImage == null){
            showImage = new MutableLiveData<>();
            showImage.setValue(mApp.getBoolean("show_image", true));
        }
        return showImage;
    }

    public MutableLiveData<Boolean> getLoading() {
        if(loading == null){
            loading = new MutableLiveData<>();
            loading.setValue(false);
        }
        return loading;
    }

    public MutableLiveData<String> getSpecCode() {
        if(specCode == null){
            specCode = new MutableLiveData<>();
            specCode.setValue("");
        }
        return specCode;
    }

    public MutableLiveData<String> getSpecName() {
        if(specName == null){
            specName = new MutableLiveData<>();
            specName.setValue("");
        }
        return specName;
    }

    public MutableLiveData<String> getSpecNo() {
        if(specNo == null){
            specNo = new MutableLiveData<>();
            specNo.setValue("");
        }
        return specNo;
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    /**
     * Loads goods info first, restores the zone only in stock-in-and-pack mode, then restores the
     * saved box name and sets up the printer for the current mode. bluetoothManager is created
     * only here and only in Bluetooth mode, and a saved address is bound right away.
     */
    public void loadInitialData(){
        refreshGoodsInfo();
        if(stockinAndPack){
            restoreWarehouseZone();
        }

        String boxName = mApp.getStringCached("pack_box_box_name", "");
        if(StringUtils.isNotEmpty(boxName)){
            getBoxName().setValue(boxName);
        }

        if(useBluetoothPrinter){
            bluetoothManager = new BluetoothManager(this);
            String addr = mApp.getStringWithFallback("pack_box_bluetooth_addr", "bluetooth_mac", "");
            if(!TextUtils.isEmpty(addr)){
                bluetoothManager.bindDevice(addr);
            }
            loadStockinTemplate();
        } else {
            loadNetworkPrinter();
        }

        // This repeats the prefill that refreshCapacities already applied, so a non-zero box
        // capacity shows as the starting count.
        getBoxCount().setValue(goodsPackInfo.getBoxCapacity() == 0 ? "" : String.valueOf(goodsPackInfo.getBoxCapacity()));
    }

    /**
     * Saves the chosen box and resets the capacity to 0 before anything loads. A box id of 0 means
     * no box, so the values are recomputed locally and the pack quantity becomes max minus min.
     * Any other box fetches capacities using the saved zone.
     */
    public void onBoxResult(Intent data) {
        int boxId = data.getIntExtra("box_id", 0);
        String boxName = data.getStringExtra("box_name");

        mApp.putConfig("pack_box_box_id", boxId);
        mApp.putConfig("pack_box_box_name", boxName);
        getBoxName().setValue(boxName);

        getBoxCapacity().setValue("0");
        this.goodsPackInfo.setBoxCapacity(0);

        if(boxId == 0){
            refreshCapacities();
        } else {
            int zoneId = mApp.getInt("pack_box_zone_id", 0);
            LoadingDialog.setLoading(true);
            api().stock().getGoodsPackInfo(goodsPackInfo.getSpecId(), warehouseId, zoneId, boxId)
            .done(this::onBoxInfoLoaded);
        }
    }

    /**
     * Always fetches capacities, even for zone 0, and pairs the new zone with the saved box id.
     */
    public void onZoneResult(Intent data) {
        int zoneId = data.getIntExtra("zone_id", 0);
        int boxId = mApp.getInt("pack_box_box_id", 0);
        String zoneNo = data.getStringExtra("zone_no");

        mApp.putConfig("pack_box_zone_id", zoneId);
        mApp.putConfig("pack_box_zone_NO", zoneNo);
        getZoneNo().setValue(zoneNo);

        LoadingDialog.setLoading(true);
        api().stock().getGoodsPackInfo(goodsPackInfo.getSpecId(), warehouseId, zoneId, boxId)
        .done(this::onZoneInfoLoaded);
    }

    /**
     * Fills the screen fields from the bundle. initModelEvent's call to loadInitialData depends on
     * goodsPackInfo having been set here.
     */
    @Override
    protected ViewState initState(Bundle bundle) {
        ViewState viewState = new ViewState();
        positionId = bundle.getInt("positionId", 0);
        warehouseId = bundle.getShort("warehouseId", (short)0);
        useBluetoothPrinter = bundle.getBoolean("useBluetoothPrinter", false);
        goodsPackInfo = (GoodsPackInfo) bundle.getSerializable("goodsInfo");
        stockinAndPack = bundle.getBoolean("stockinAndPack", false);
        return viewState;
    }

    public boolean isStockinAndPack() {
        return stockinAndPack;
    }

    @Override
    public void initModelEvent() {
        feedback = SoundEffectPlayer.getInstance(mContext);
        loadInitialData();
    }

    public MutableLiveData<String> getPackQuantity() {
        if(packQuantity == null){
            packQuantity = new MutableLiveData<>();
            packQuantity.setValue("");
        }
        return packQuantity;
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    /**
     * Ignored outside Bluetooth mode. Empty content shows a placeholder label, and the printer
     * reference is refreshed on every callback. Only type 11 saves the content under the address
     * key that loadInitialData binds on the next start.
     */
    @Override
    public void onCallback(int type, String content) {
        if(useBluetoothPrinter && mApp != null)
        {
            if(TextUtils.isEmpty(content)){
                content = "请选择";
            }
            getPrinterName().setValue(content);
            printer = bluetoothManager.getPrinter();
            if(type == 11){
                mApp.putConfig("pack_box_bluetooth_addr", content);
            }
        }
    }

    /**
     * The local shortcut applies only to a barcode already resolved by a single-match lookup that
     * also equals the packed goods' barcode, after trimming and ignoring case. So the first scan
     * of the right barcode always goes to the server.
     */
    @Override
    public void onScanBarcode(String barcode) {
        if(scannedBarcodes.contains(barcode) && barcode.trim().equalsIgnoreCase(goodsPackInfo.getBarcode())){
            increaseBoxCount();
        } else {
            LoadingDialog.setLoading(true);
            api().base().searchGoodsByBarcode(barcode)
            .done(goods -> onBarcodeResults(barcode, goods));
        }
    }

    public MutableLiveData<String> getBoxCapacity() {
        if(boxCapacity == null){
            boxCapacity = new MutableLiveData<>();
            boxCapacity.setValue("");
        }
        return boxCapacity;
    }

    public MutableLiveData<String> getQuantity() {
        if(quantity == null){
            quantity = new MutableLiveData<>();
            quantity.setValue("1");
        }
        return quantity;
    }

    public MutableLiveData<String> getBarcode() {
        if(barcode == null){
            barcode = new MutableLiveData<>();
            barcode.setValue("");
        }
        return barcode;
    }

    public GoodsPackInfo getGoodsPackInfo() {
        return goodsPackInfo;
    }

    /**
     * When the call completes, onBoxCapacitySet applies the new capacity and recomputes the
     * suggested quantity.
     */
    public void updateBoxCapacity(int boxId, int capacity) {
        LoadingDialog.setLoading(true);
        api().stock().setBoxCapacity(boxId, goodsPackInfo.getSpecId(), capacity)
        .done(aVoid -> onBoxCapacitySet(capacity, aVoid));
    }

    public MutableLiveData<String> getGoodsName() {
        if(goodsName == null){
            goodsName = new MutableLiveData<>();
            goodsName.setValue("");
        }
        return goodsName;
    }

    /**
     * Copies the suggested pack quantity into the box count; a null value becomes an empty count.
     */
    public void onFillPackQuantity(View view) {
        String value = getPackQuantity().getValue() == null ? "" : getPackQuantity().getValue();
        getBoxCount().setValue(value);
    }

    public MutableLiveData<String> getGoodsNo() {
        if(goodsNo == null){
            goodsNo = new MutableLiveData<>();
            goodsNo.setValue("");
        }
        return goodsNo;
    }

    /**
     * Requires a non-zero box count and quantity, then print readiness, in that order. In
     * Bluetooth mode the printer id sent is null; the server then does not print, and
     * onPackBoxResult prints the returned pack numbers locally. The box id comes from the saved
     * selection, with 0 when none was chosen.
     */
    public void onSubmitClick(View view) {
        int count = NumberUtils2.parseInt(getBoxCount().getValue());
        if(count == 0){
            showAndSpeak(getStringRes(R.string.input_box_count));
            return;
        }

        final int quantity = NumberUtils2.parseInt(getQuantity().getValue());
        if(quantity == 0){
            showAndSpeak(getStringRes(R.string.input_quantity));
            return;
        }

        if(!checkPrintReady())
            return;

        int boxId = mApp.getInt("pack_box_box_id", 0);
        Integer printerId = useBluetoothPrinter ? null : this.printerId;
        LoadingDialog.setLoading(true);
        api().stock().packBox(warehouseId, goodsPackInfo.getSpecId(), count, boxId, positionId, "", quantity, printerId)
        .done(data -> onPackBoxResult(printerId, data));
    }

    /**
     * The default flags are 0x02 | 0x10 unless "goods_info" is saved; refreshGoodsInfo reads only
     * bits 0x01 and 0x02.
     */
    public MutableLiveData<Integer> getNameFlags() {
        if(nameFlags == null){
            nameFlags = new MutableLiveData<>();
            nameFlags.setValue(mApp.getInt("goods_info", 0x02 | 0x10));
        }
        return nameFlags;
    }

    /**
     * Bluetooth mode opens the device dialog; network mode reloads the printer list for selection.
     */
    public void onPrinterClick(View view) {
        if(useBluetoothPrinter)
            showDeviceSearch();
        else
            loadPrinters();
    }

    public MutableLiveData<List<String>> getPackNos() {
        if(packNos == null){
            packNos = new MutableLiveData<>();
        }
        return packNos;
    }

    /**
     * Lists the existing pack numbers for this warehouse and spec, and the result goes to
     * onPackNosLoaded.
     */
    public void onPackNosClick(View view) {
        LoadingDialog.setLoading(true);
        api().stock().getPackNos(warehouseId, goodsPackInfo.getSpecId())
        .done(this::onPackNosLoaded);
    }

    public MutableLiveData<String> getImageUrl() {
        if(imageUrl == null){
            imageUrl  = new MutableLiveData<>();
            imageUrl.setValue("");
        }
        return imageUrl;
    }

    public MutableLiveData<String> getMaxCapacity() {
        if(maxCapacity == null){
            maxCapacity = new MutableLiveData<>();
            maxCapacity.setValue("");
        }
        return maxCapacity;
    }

    public MutableLiveData<String> getMinCapacity() {
        if(minCapacity == null) {
            minCapacity = new MutableLiveData<>();
            minCapacity.setValue("");
        }
        return minCapacity;
    }

    /**
     * Carries no data; the screen state lives in the LiveData fields above.
     */
    public class ViewState {
    }

}
