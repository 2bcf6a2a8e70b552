/*
 * Holds the screen state for reprinting pack boxes: warehouse, zone, position, box barcode and
 * goods inputs, the goods display mask and the printer settings. initState fills it from the
 * application's saved config, restoring the last warehouse, zone, box and service printer, and
 * resets stored ids that no longer resolve. The warehouse is matched against rows of the local
 * NewWarehouse table, while zone and box are rebuilt from stored values without any lookup. The
 * remaining fields are plain holders read and written by other code through the getters and
 * setters.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint;

import android.os.Bundle;

import com.qr.print.PrintPP_CPCL;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class NewPackBoxReprintState extends BaseState {

    /**
     * Filled by initState with one entry of id 1; the list is never cleared, so a second initState
     * call would add a duplicate entry.
     */
    private final List<Scaffold.MenuItem> menuItemList = new ArrayList<>();
    private NewWarehouse warehouse;
    private NewZone zone;
    private final EditTextController positionController = new EditTextController();
    private PositionInfo positionInfo;
    private final EditTextController boxPageBoxBarcodeController = new EditTextController();
    private final EditTextController goodsController = new EditTextController();
    private BoxGoodsInfo mGoodsInfo;
    private PackBox packBox;

    private boolean printByBluetooth;
    private int currentSwitchPage = 0;
    /**
     * Passed to GoodsInfoUtils.getInfo to decide how goods text is built; loaded from the
     * "goods_info" config.
     */
    private int goodsMask;
    private String mPrinterName;                                        // 打印机名字
    /**
     * Stays null when no service printer id is saved, which loadServicePrinter uses to keep the
     * default printer label.
     */
    private Integer mServicePrinterId;
    private Printer printer;
    private PrintTemplateBody mPrintTemplateBody;
    private PrintPP_CPCL printPPCpcl;
    private BluetoothManager bluetoothManager;

    @Override
    protected void initState(Bundle bundle) {
        menuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.stock_box_return_back)));
        // Falls back to 0x00000012 when "goods_info" is unset; resetShowSetting uses the same key
        // and default.
        goodsMask = Erp3Application.getInstance().getInt("goods_info", 0x00000012);

        // Gives the position input the first focus, so scanning starts there.
        positionController.requestFocus();
        // These restores are independent of each other; loadServicePrinter runs last and sets the
        // printer label shown for the screen.
        initWarehouse();
        initZone();
        initPackBox();
        loadServicePrinter();
    }

    private void initPackBox() {
        // After this runs, packBox is never null: with nothing saved it is a box with an empty
        // name and spec id 0.
        String box_name = Erp3Application.getInstance().getStringCached("pack_box_box_name", "");
        int box_id = Erp3Application.getInstance().getInt("pack_box_box_id", 0);
        PackBox box = new PackBox();
        box.setName(box_name);
        box.setSpecId(box_id);
        setPackBox(box);
    }

    private void initZone() {
        int id = Erp3Application.getInstance().getInt("pack_box_zone_id", 0);
        // A zero id means no zone was saved, so zone stays null.
        if (id == 0) {
            return;
        }

        String no = Erp3Application.getInstance().getStringCached("pack_box_zone_NO", "");
        // An id without a stored zone number counts as stale; the saved id is reset to 0 so the
        // next load returns early.
        if (StringUtils.isEmpty(no)) {
            Erp3Application.getInstance().putConfig("pack_box_zone_id", 0);
            return;
        }

        NewZone newZone = new NewZone();
        newZone.setZoneNo(no);
        newZone.setZoneId(id);
        setZone(newZone);
    }

    private void initWarehouse() {
        // The saved int is narrowed to short before matching; for example, a stored 5 compares as
        // 5 against each warehouse id.
        short id = (short) Erp3Application.getInstance().getInt("pack_box_warehouse_id", 0);
        if (id == 0) {
            return;
        }

        // Reads every warehouse row from the local database and filters in memory, keeping the
        // first row whose id matches.
        List<NewWarehouse> newWarehouseList = SQLite.select().from(NewWarehouse.class)
                .queryList();
        NewWarehouse newWarehouse = StreamSupport.stream(newWarehouseList)
                .filter(it -> (it.getWarehouseId() == id))
                .findFirst().orElse(null);

        // When no row matches, the saved id is reset to 0 so later loads skip the lookup.
        if (newWarehouse == null) {
            Erp3Application.getInstance().putConfig("pack_box_warehouse_id", 0);
            return;
        }

        setWarehouse(newWarehouse);
    }

    public void refresh() {

    }

    public void loadServicePrinter() {
        // The id may be null; the label is first set to the "no printer" text so that it is
        // correct on the early return.
        setServicePrinterId(Erp3Application.getInstance().getIntegerOrNull("pack_box_service_printer"));
        setPrinterName(ResourceUtils.getString2(R.string.non_printer));
        if (getServicePrinterId() == null) {
            return;
        }
        String servicePrinterName = Erp3Application.getInstance().getStringCached("pack_box_service_printer_name", "");
        // An empty cached name keeps the default label even though a printer id is set.
        if (!servicePrinterName.isEmpty()) {
            setPrinterName(servicePrinterName);
        }
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return menuItemList;
    }

    public NewWarehouse getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(NewWarehouse warehouse) {
        this.warehouse = warehouse;
    }

    public NewZone getZone() {
        return zone;
    }

    public PositionInfo getPositionInfo() {
        return positionInfo;
    }

    public void setPositionInfo(PositionInfo positionInfo) {
        this.positionInfo = positionInfo;
    }

    public void setZone(NewZone zone) {
        this.zone = zone;
    }

    public EditTextController getPositionController() {
        return positionController;
    }

    public EditTextController getBoxPageBoxBarcodeController() {
        return boxPageBoxBarcodeController;
    }

    public EditTextController getGoodsController() {
        return goodsController;
    }

    public BoxGoodsInfo getGoodsInfo() {
        return mGoodsInfo;
    }

    public void setGoodsInfo(BoxGoodsInfo goodsInfo) {
        this.mGoodsInfo = goodsInfo;
    }

    public PackBox getPackBox() {
        return packBox;
    }

    public void setPackBox(PackBox packBox) {
        this.packBox = packBox;
    }

    /**
     * Returns the page index as an int, starting at 0.
     */
    public int isCurrentSwitchPage() {
        return currentSwitchPage;
    }

    public void setCurrentSwitchPage(int currentSwitchPage) {
        this.currentSwitchPage = currentSwitchPage;
    }

    public String getGoodsName(BoxGoodsInfo info) {
        // A null info yields an empty string rather than calling GoodsInfoUtils.
        return info == null ? "" : GoodsInfoUtils.getInfo(goodsMask, info);
    }

    public int getGoodsMask() {
        return goodsMask;
    }

    public void resetShowSetting() {
        // Re-reads the mask so that changes to "goods_info" made after initState take effect.
        goodsMask = Erp3Application.getInstance().getInt("goods_info", 0x00000012);
    }

    public String getPrinterName() {
        return mPrinterName;
    }

    public void setPrinterName(String printerName) {
        this.mPrinterName = printerName;
    }

    public Integer getServicePrinterId() {
        return mServicePrinterId;
    }

    public void setServicePrinterId(Integer servicePrinterId) {
        this.mServicePrinterId = servicePrinterId;
    }

    public Printer getPrinter() {
        return printer;
    }

    public void setPrinter(Printer printer) {
        this.printer = printer;
    }

    public boolean isPrintByBluetooth() {
        return printByBluetooth;
    }

    public void setPrintByBluetooth(boolean printByBluetooth) {
        this.printByBluetooth = printByBluetooth;
    }

    public PrintTemplateBody getPrintTemplateBody() {
        return mPrintTemplateBody;
    }

    public void setPrintTemplateBody(PrintTemplateBody printTemplateBody) {
        this.mPrintTemplateBody = printTemplateBody;
    }

    public PrintPP_CPCL getPrintPPCpcl() {
        return printPPCpcl;
    }

    public void setPrintPPCpcl(PrintPP_CPCL printPPCpcl) {
        this.printPPCpcl = printPPCpcl;
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public void setBluetoothManager(BluetoothManager bluetoothManager) {
        this.bluetoothManager = bluetoothManager;
    }
}
