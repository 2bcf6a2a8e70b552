/*
 * Holds the stock tag print screen's data: the Bluetooth printer and its CPCL print object, the
 * storage position and goods to label, the typed stock count, menu entries, goods display
 * preferences and the print template. initState fills it from the route arguments.
 * StockTagPrintSelectGoodsViewModel then swaps in scanned goods, rereads preferences after the
 * settings page saves, and stores the template that printing reads.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_print_info;

import android.os.Bundle;

import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class StockTagPrintSelectGoodsState extends BaseState {
    /**
     * Null until the view model's template request succeeds, and reset to null when a template has
     * no nodes; printing is blocked while it is null.
     */
    private PrintTemplateBody mPrintTemplateBody;
    private BluetoothManager bluetoothManager;
    // 打印类
    private PrintPP_CPCL printPPCpcl;

    private PositionInfo currentPosition;
    private PositionStockDetail currentGoods;
    private short mWarehouseId;
    /**
     * Kept as text, and printing refuses a value that parses to 0.
     */
    private String stockNumStr;
    private List<Scaffold.MenuItem> mMenuItemList;
    private int mGoodsShowMask;
    private String printerName;
    private Boolean mShowImage;

    @Override
    protected void initState(Bundle arguments) {
        // Arguments must carry "printer" and "position_info": both are dereferenced at once, so a
        // missing one throws NullPointerException.
        bluetoothManager = (BluetoothManager) arguments.getSerializable("printer");
        printerName = arguments.getString("printer_name");
        printPPCpcl = bluetoothManager.getPrinter();

        currentPosition = (PositionInfo) arguments.getSerializable("position_info");
        mWarehouseId = (short) currentPosition.getWarehouseId();
        currentGoods = (PositionStockDetail) arguments.getSerializable("print_goods");

        mMenuItemList = new ArrayList<>();
        // Ids 1 and 2 are the positions onMenuItemSelected checks: 1 opens goods info settings and
        // 2 reloads the template.
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.menuitem_goods_setting)));
        mMenuItemList.add(new Scaffold.MenuItem(2, "模版更新"));

        // No goods yields "0", which the print check rejects until a count is entered or goods are
        // scanned.
        stockNumStr = String.valueOf(currentGoods == null ? 0 : currentGoods.getStockNum());

        refreshGoodsMask();
    }


    public void refreshGoodsMask() {
        // Defaults apply when nothing is stored: mask 18, images shown, expiry and batch hidden.
        // Called from initState and again after the goods info page reports a save.
        mGoodsShowMask = PreferenceStore.getInstance().getIntWithDefault("goods_info", 18);
        mShowImage = PreferenceStore.getInstance().getBooleanWithDefault("show_image", true);
        mShowExpireDate = PreferenceStore.getInstance().getBooleanWithDefault("expire_key", false);
        mShowBatch = PreferenceStore.getInstance().getBooleanWithDefault("batch_key", false);
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public PositionInfo getCurrentPosition() {
        return currentPosition;
    }

    public PositionStockDetail getCurrentGoods() {
        return currentGoods;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    public String getStockNumStr() {
        return stockNumStr;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    /**
     * Empty when no goods are set; otherwise GoodsInfoUtils composes the text according to the
     * display mask.
     */
    public String getGoodsName() {
        if (currentGoods == null) {
            return "";
        } else {
            return GoodsInfoUtils.getInfo(mGoodsShowMask, currentGoods);
        }
    }


    public String getPrinterName() {
        // The localized label is joined directly to the name, so a null name shows as "null".
        return ResourceUtils.getString2(R.string.current_printer) + printerName;
    }

    /**
     * Filled by refreshGoodsMask and passed to the multiple goods picker when a barcode matches
     * several goods.
     */
    private boolean mShowExpireDate;
    private boolean mShowBatch;

    public PrintPP_CPCL getPrintPPCpcl() {
        return printPPCpcl;
    }

    public void setPrintPPCpcl(PrintPP_CPCL printPPCpcl) {
        this.printPPCpcl = printPPCpcl;
    }

    public void setCurrentPosition(PositionInfo currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setCurrentGoods(PositionStockDetail currentGoods) {
        // Only non-null goods overwrite the count string, so clearing the goods keeps the last
        // count.
        if (currentGoods != null) {
            setStockNumStr("" + currentGoods.getStockNum());
        }
        this.currentGoods = currentGoods;
    }

    public void setWarehouseId(short warehouseId) {
        this.mWarehouseId = warehouseId;
    }

    public void setStockNumStr(String stockNumStr) {
        this.stockNumStr = stockNumStr;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        mGoodsShowMask = goodsShowMask;
    }

    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        mMenuItemList = menuItemList;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public Boolean getShowImage() {
        return mShowImage;
    }

    public void setShowImage(Boolean showImage) {
        mShowImage = showImage;
    }

    public boolean isShowExpireDate() {
        return mShowExpireDate;
    }

    public boolean isShowBatch() {
        return mShowBatch;
    }

    public int getGoodsShowMask() {
        return mGoodsShowMask;
    }

    public PrintTemplateBody getPrintTemplateBody() {
        return mPrintTemplateBody;
    }

    public void setPrintTemplateBody(PrintTemplateBody printTemplateBody) {
        mPrintTemplateBody = printTemplateBody;
    }
}
