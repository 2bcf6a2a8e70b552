/*
 * Extends EmptyBoxPrintState so that every overridden setter stores its value through the base
 * class and then calls onChange on the inherited onStateChange listener. The setters cover the
 * Bluetooth and printer objects, the print settings and the box fields. The listener runs only
 * after super returns, so it sees the stored value, and a repeated value still notifies because
 * nothing is compared.
 */
package com.telvodor.erp3.setstate;

import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintState;
import com.telvodor.erp3.utils.BluetoothManager;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_pack_box_page_empty_box_print_EmptyBoxPrintState$$SetState
        extends EmptyBoxPrintState {
	@Override
    public void setBluetoothManager(BluetoothManager bluetoothManager) {
        super.setBluetoothManager(bluetoothManager);
        // Replacing the Bluetooth manager notifies like any other field; this override does not
        // connect, close or otherwise use the manager.
        onStateChange.onChange();
    }

	@Override
    public void setBoxId(int boxId) {
        super.setBoxId(boxId);
        onStateChange.onChange();
    }

	@Override
    public void setInputNum(String inputNum) {
        super.setInputNum(inputNum);
        onStateChange.onChange();
    }

	@Override
    public void setPackBox(String packBox) {
        super.setPackBox(packBox);
        onStateChange.onChange();
    }

	@Override
    public void setPrintByBluetooth(boolean printByBluetooth) {
        super.setPrintByBluetooth(printByBluetooth);
        // Notifies on both true and false, as no previous value is read before the call to super.
        onStateChange.onChange();
    }

	@Override
    public void setPrintList(List<Printer> printList) {
        super.setPrintList(printList);
        onStateChange.onChange();
    }

	@Override
    public void setPrintPPCPcl(PrintPP_CPCL printPPCPcl) {
        super.setPrintPPCPcl(printPPCPcl);
        onStateChange.onChange();
    }

	@Override
    public void setPrintService(String printService) {
        super.setPrintService(printService);
        onStateChange.onChange();
    }

	@Override
    public void setPrintTemplateBody(PrintTemplateBody printTemplateBody) {
        super.setPrintTemplateBody(printTemplateBody);
        onStateChange.onChange();
    }

	@Override
    public void setPrintType(String printType) {
        super.setPrintType(printType);
        onStateChange.onChange();
    }

	@Override
    public void setPrinter(Printer printer) {
        super.setPrinter(printer);
        onStateChange.onChange();
    }

	@Override
    public void setServicePrinterId(Integer servicePrinterId) {
        super.setServicePrinterId(servicePrinterId);
        onStateChange.onChange();
    }
}
