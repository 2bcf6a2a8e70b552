/*
 * Extends NewGoodsPackBoxState so that refresh and every overridden setter run the base method
 * first and then call onChange on the inherited onStateChange listener. The listener therefore
 * sees the new pack box, zone, printer, capacity or display flags once they are stored. No
 * comparison is made, so repeating a value still notifies, and a base call that throws skips the
 * notification.
 */
package com.telvodor.erp3.setstate;

import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxState;
import com.telvodor.erp3.utils.BluetoothManager;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_pack_box_page_new_goods_pack_box_NewGoodsPackBoxState$$SetState
        extends NewGoodsPackBoxState {
	@Override
    public void refresh() {
        super.refresh();
        // Comes after super.refresh so the listener observes whatever state the base refresh
        // leaves behind.
        onStateChange.onChange();
    }

	@Override
    public void setAdviceCapacity(int adviceCapacity) {
        super.setAdviceCapacity(adviceCapacity);
        onStateChange.onChange();
    }

	@Override
    public void setBluetoothManager(BluetoothManager bluetoothManager) {
        super.setBluetoothManager(bluetoothManager);
        onStateChange.onChange();
    }

	@Override
    public void setPackBox(PackBox packBox) {
        super.setPackBox(packBox);
        onStateChange.onChange();
    }

	@Override
    public void setPrintPPCpcl(PrintPP_CPCL printPPCpcl) {
        super.setPrintPPCpcl(printPPCpcl);
        // Hands the print object to the base setter without using it here, then notifies.
        onStateChange.onChange();
    }

	@Override
    public void setPrinter(Printer printer) {
        super.setPrinter(printer);
        onStateChange.onChange();
    }

	@Override
    public void setShowImageState(boolean showImageState) {
        super.setShowImageState(showImageState);
        // setShowImageState and setShowImageStatus are separate overrides with separate base
        // calls, and each notifies on its own.
        onStateChange.onChange();
    }

	@Override
    public void setShowImageStatus(boolean showImageStatus) {
        super.setShowImageStatus(showImageStatus);
        onStateChange.onChange();
    }

	@Override
    public void setShowMask(int showMask) {
        super.setShowMask(showMask);
        onStateChange.onChange();
    }

	@Override
    public void setShowReferenceZoneState(boolean showReferenceZoneState) {
        super.setShowReferenceZoneState(showReferenceZoneState);
        onStateChange.onChange();
    }

	@Override
    public void setStockinAndPack(boolean stockinAndPack) {
        super.setStockinAndPack(stockinAndPack);
        onStateChange.onChange();
    }

	@Override
    public void setZone(NewZone zone) {
        super.setZone(zone);
        onStateChange.onChange();
    }
}
