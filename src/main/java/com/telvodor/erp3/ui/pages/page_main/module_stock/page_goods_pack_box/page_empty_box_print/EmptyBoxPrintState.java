/*
 * Holds the state for the empty box print page: the typed number, the chosen box, the printer list
 * and choice, the print service and type, the Bluetooth flag and manager, the CPCL printer object
 * and the print template. initState is empty, so every field starts at its Java default (null, 0
 * or false) until some caller fills it through the setters. The class has no logic beyond plain
 * getters and setters.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print;

import android.os.Bundle;

import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.BluetoothManager;

import java.util.List;

public class EmptyBoxPrintState extends BaseState {
    /**
     * The number the user typed, kept as raw text.
     */
    private String mInputNum;
    /**
     * The Bluetooth manager and CPCL printer object live with the page state and are supplied only
     * through their setters.
     */
    private BluetoothManager mBluetoothManager;
    private PrintPP_CPCL mPrintPPCPcl;

    private List<Printer> mPrintList;
    private Printer mPrinter;
    /**
     * 打印机id
     */
    private Integer mServicePrinterId;
    private String mPrintService;
    private String mPrintType;

    /**
     * Read through isPrintByBluetooth and false until set.
     */
    private boolean mPrintByBluetooth;
    /**
     * The box name as text, kept apart from the numeric mBoxId.
     */
    private String mPackBox;

    private PrintTemplateBody mPrintTemplateBody;
    /**
     * A primitive int, so it reads 0 until setBoxId is called.
     */
    private int mBoxId;

    public BluetoothManager getBluetoothManager() {
        return mBluetoothManager;
    }

    public int getBoxId() {
        return mBoxId;
    }

    public String getInputNum() {
        return mInputNum;
    }

    public String getPackBox() {
        return mPackBox;
    }

    public List<Printer> getPrintList() {
        return mPrintList;
    }

    public PrintPP_CPCL getPrintPPCPcl() {
        return mPrintPPCPcl;
    }

    public String getPrintService() {
        return mPrintService;
    }

    public PrintTemplateBody getPrintTemplateBody() {
        return mPrintTemplateBody;
    }

    public String getPrintType() {
        return mPrintType;
    }

    public Printer getPrinter() {
        return mPrinter;
    }

    public Integer getServicePrinterId() {
        return mServicePrinterId;
    }

    public boolean isPrintByBluetooth() {
        return mPrintByBluetooth;
    }

    public void setBluetoothManager(BluetoothManager bluetoothManager) {
        this.mBluetoothManager = bluetoothManager;
    }

    public void setBoxId(int boxId) {
        this.mBoxId = boxId;
    }

    public void setInputNum(String inputNum) {
        this.mInputNum = inputNum;
    }

    public void setPackBox(String packBox) {
        this.mPackBox = packBox;
    }

    public void setPrintByBluetooth(boolean printByBluetooth) {
        this.mPrintByBluetooth = printByBluetooth;
    }

    public void setPrintList(List<Printer> printList) {
        this.mPrintList = printList;
    }

    public void setPrintPPCPcl(PrintPP_CPCL printPPCPcl) {
        this.mPrintPPCPcl = printPPCPcl;
    }

    public void setPrintService(String printService) {
        this.mPrintService = printService;
    }

    public void setPrintTemplateBody(PrintTemplateBody printTemplateBody) {
        this.mPrintTemplateBody = printTemplateBody;
    }

    public void setPrintType(String printType) {
        this.mPrintType = printType;
    }

    public void setPrinter(Printer printer) {
        this.mPrinter = printer;
    }

    public void setServicePrinterId(Integer servicePrinterId) {
        this.mServicePrinterId = servicePrinterId;
    }

    /**
     * Reads nothing from the arguments; all fields keep their defaults until the setters fill
     * them.
     */
    @Override
    protected void initState(Bundle arguments) {

    }
}
