/*
 * Wraps NewPackBoxReprintState so that every mutator it overrides tells the inherited
 * onStateChange listener that the state changed. Each override passes its arguments to the parent
 * method unchanged and then calls onChange once. Setters and the refresh and reset operations
 * therefore behave the same way toward observers. The field onStateChange is dereferenced without
 * a null check, so it must be assigned before any of these methods is called.
 */
package com.telvodor.erp3.setstate;

import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint.NewPackBoxReprintState;
import com.telvodor.erp3.utils.BluetoothManager;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_pack_box_page_new_pack_box_reprint_NewPackBoxReprintState$$SetState extends NewPackBoxReprintState {
    @Override
    public void refresh() {
        // The listener fires only once refresh returns, so it sees whatever the parent recomputed.
        // If the parent throws, the exception propagates and no notification is sent.
        super.refresh();
        onStateChange.onChange();
    }

    @Override
    public void resetShowSetting() {
        // Like refresh, this sends a single notification after the parent has reset its display
        // settings, however many fields that reset touches.
        super.resetShowSetting();
        onStateChange.onChange();
    }

    @Override
    public void setBluetoothManager(BluetoothManager mBluetoothManager) {
        // The manager object is stored by the parent as given. This override only adds the
        // notification.
        super.setBluetoothManager(mBluetoothManager);
        onStateChange.onChange();
    }

    @Override
    public void setCurrentSwitchPage(int mCurrentSwitchPage) {
        super.setCurrentSwitchPage(mCurrentSwitchPage);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsInfo(BoxGoodsInfo mGoodsInfo) {
        super.setGoodsInfo(mGoodsInfo);
        onStateChange.onChange();
    }

    @Override
    public void setPackBox(PackBox mPackBox) {
        super.setPackBox(mPackBox);
        onStateChange.onChange();
    }

    @Override
    public void setPositionInfo(PositionInfo mPositionInfo) {
        super.setPositionInfo(mPositionInfo);
        onStateChange.onChange();
    }

    @Override
    public void setPrintByBluetooth(boolean mPrintByBluetooth) {
        super.setPrintByBluetooth(mPrintByBluetooth);
        onStateChange.onChange();
    }

    @Override
    public void setPrintPPCpcl(PrintPP_CPCL mPrintPPCpcl) {
        super.setPrintPPCpcl(mPrintPPCpcl);
        onStateChange.onChange();
    }

    @Override
    public void setPrintTemplateBody(PrintTemplateBody mPrintTemplateBody) {
        super.setPrintTemplateBody(mPrintTemplateBody);
        onStateChange.onChange();
    }

    @Override
    public void setPrinter(Printer mPrinter) {
        super.setPrinter(mPrinter);
        onStateChange.onChange();
    }

    /**
     * A null or empty printer name goes straight to the parent. No check happens here, and the
     * listener is still notified.
     */
    @Override
    public void setPrinterName(String mPrinterName) {
        super.setPrinterName(mPrinterName);
        onStateChange.onChange();
    }

    /**
     * The boxed Integer can be null. It is forwarded unchanged, with no unboxing in this override,
     * so a null reaches the parent without an error raised here.
     */
    @Override
    public void setServicePrinterId(Integer mServicePrinterId) {
        super.setServicePrinterId(mServicePrinterId);
        onStateChange.onChange();
    }

    @Override
    public void setWarehouse(NewWarehouse mWarehouse) {
        super.setWarehouse(mWarehouse);
        onStateChange.onChange();
    }

    @Override
    public void setZone(NewZone mZone) {
        super.setZone(mZone);
        onStateChange.onChange();
    }

}
