/*
 * Holds the state of the new pack-box screen. initState reads the launch arguments:
 * stock-in-and-pack flag, warehouse, goods info, Bluetooth flag and position id. It also reads
 * stored preferences for image display and the goods mask, then builds a default printer and pack
 * box from saved values. The other members are accessors over this state, so argument-backed
 * getters return defaults until initState has run.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box;

import android.os.Bundle;

import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsPackBoxState extends BaseState {

    /**
     * Bundle keys read by initState; whoever fills the arguments must use these same keys.
     */
    public static String STOCK_IN_AND_PACK = "stockInAndPack";
    public static String WAREHOUSE_ID = "warehouseId";
    public static String GOODS_INFO = "goodsInfo";
    // 蓝牙设备状态
    public static String IS_BLUE_TOOTH = "is_blue_tooth";
    public static String POSITION_ID = "positionId";

    private BluetoothManager bluetoothManager;

    private GoodsPackInfo goodsInfo;

    /**
     * Stays 0 until setAdviceCapacity is called.
     */
    private int adviceCapacity;

    /**
     * Read with Bundle.getShort, so a missing key gives 0.
     */
    private short warehouseId;

    /**
     * 入库并打包
     */
    private boolean stockinAndPack;

    /**
     * Loaded from the "goods_info" preference with a default of 18, and reloaded from the same
     * preference by refreshGoodsMask.
     */
    private int showMask;

    /**
     * Filled in initState with one menu item, id 1, labelled with the re_input string.
     */
    private final List<Scaffold.MenuItem> menuItemList = new ArrayList<>();

    private NewZone currentZone;

    /**
     * showImageStatus starts true and is then overwritten from the "show_image" preference, whose
     * default is also true. The other two flags start false and change only through their setters.
     */
    private boolean showImageStatus = true;
    private boolean showImageState;
    private boolean showReferenceZoneState;

    /**
     * Final, so the same controller instances last for the whole life of this state.
     */
    private final EditTextController packController = new EditTextController();
    private final EditTextController boxController = new EditTextController();

    private Printer currentPrinter;
    private PrintTemplateBody printTemplateBody;

    private PackBox currentPackBox;

    /**
     * 货位id
     */
    private int currentPositionId = 0;
    // 是否是蓝牙设备
    private boolean isBlueTooth;

    // 打印电子标签
    private PrintPP_CPCL printPPCpcl;

    @Override
    protected void initState(Bundle arguments) {
        showImageStatus = Erp3Application.getInstance().getBoolean("show_image", true);
        showMask = Erp3Application.getInstance().getInt("goods_info", 18);
        menuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.re_input)));
        // A missing key reads as false, so the screen then treats the device as non-Bluetooth.
        this.isBlueTooth = arguments.getBoolean(IS_BLUE_TOOTH);
        // Cast from a Serializable extra, so goodsInfo is null when the key is absent.
        this.goodsInfo = (GoodsPackInfo) arguments.getSerializable(GOODS_INFO);
        this.warehouseId = arguments.getShort(WAREHOUSE_ID);

        this.stockinAndPack = arguments.getBoolean(STOCK_IN_AND_PACK, false);
        // A missing position id reads as 0, matching the field's initial value.
        this.currentPositionId = arguments.getInt(POSITION_ID);
        // Printer and pack box defaults are built from saved preferences, not from the arguments.
        initPrint();
        initPackBox();
    }

    private void initPackBox() {
        // This local shadows the field of the same name; the field is set only through setPackBox.
        final PackBox currentPackBox = new PackBox();
        currentPackBox.setName(Erp3Application.getInstance().getStringCached("pack_box_box_name", ""));
        // With nothing saved, the box has spec id 0 and an empty name.
        currentPackBox.setSpecId(Erp3Application.getInstance().getInt("pack_box_box_id", 0));
        setPackBox(currentPackBox);
    }

    private void initPrint() {
        final Printer printer = new Printer();
                // With no saved printer, the id is 0 and the name is the no_print string.
                printer.setId(Erp3Application.getInstance().getInt("pack_box_service_printer", 0));
                printer.setName(Erp3Application.getInstance().getStringCached("pack_box_service_printer_name", ResourceUtils.getString2(R.string.no_print)));
        setPrinter(printer);
    }

    public int getAdviceCapacity() {
        return adviceCapacity;
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public EditTextController getBoxController() {
        return boxController;
    }

    public GoodsPackInfo getGoodsInfo() {
        return goodsInfo;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return menuItemList;
    }

    public PackBox getPackBox() {
        return currentPackBox;
    }

    public EditTextController getPackController() {
        return packController;
    }

    public int getPositionId() {
        return currentPositionId;
    }

    public PrintPP_CPCL getPrintPPCpcl() {
        return printPPCpcl;
    }

    public PrintTemplateBody getPrintTemplateBody() {
        return printTemplateBody;
    }

    public Printer getPrinter() {
        return currentPrinter;
    }

    public int getShowMask() {
        return showMask;
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    public NewZone getZone() {
        return currentZone;
    }

    public boolean isBlueTooth() {
        return isBlueTooth;
    }

    public boolean isShowImageState() {
        return showImageState;
    }

    public boolean isShowImageStatus() {
        return showImageStatus;
    }

    public boolean isShowReferenceZoneState() {
        return showReferenceZoneState;
    }

    public boolean isStockinAndPack() {
        return stockinAndPack;
    }

    public void refresh() {
    }

    /**
     * Re-reads the "goods_info" preference so that changes saved elsewhere reach this state; the
     * fallback is 18, as in initState.
     */
    public void refreshGoodsMask() {
        setShowMask(Erp3Application.getInstance().getInt("goods_info", 18));
    }

    public void setAdviceCapacity(int adviceCapacity) {
        this.adviceCapacity = adviceCapacity;
    }

    public void setBluetoothManager(BluetoothManager bluetoothManager) {
        this.bluetoothManager = bluetoothManager;
    }

    public void setPackBox(PackBox currentPackBox) {
        this.currentPackBox = currentPackBox;
    }

    public void setPrintPPCpcl(PrintPP_CPCL printPPCpcl) {
        this.printPPCpcl = printPPCpcl;
    }

    public void setPrintTemplateBody(PrintTemplateBody printTemplateBody) {
        this.printTemplateBody = printTemplateBody;
    }

    public void setPrinter(Printer currentPrinter) {
        this.currentPrinter = currentPrinter;
    }

    public void setShowImageState(boolean showImageState) {
        this.showImageState = showImageState;
    }

    public void setShowImageStatus(boolean showImageStatus) {
        this.showImageStatus = showImageStatus;
    }

    public void setShowMask(int showMask) {
        this.showMask = showMask;
    }

    public void setShowReferenceZoneState(boolean showReferenceZoneState) {
        this.showReferenceZoneState = showReferenceZoneState;
    }

    public void setStockinAndPack(boolean stockinAndPack) {
        this.stockinAndPack = stockinAndPack;
    }

    public void setZone(NewZone currentZone) {
        this.currentZone = currentZone;
    }
}
