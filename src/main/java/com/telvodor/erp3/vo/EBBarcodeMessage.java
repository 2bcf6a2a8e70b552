/*
 * Immutable holder of one barcode string, set once at construction.
 */
package com.telvodor.erp3.vo;

public class EBBarcodeMessage {
    private final String barcode;

    public EBBarcodeMessage(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }
}
