/*
 * Adds a print count to the barcode tag print fields inherited from BarcodeTagPrintInfo. The count
 * reads 0 until it is set.
 */
package com.telvodor.erp3.api.dto;

import com.telvodor.erp3.api.dto.stockin.BarcodeTagPrintInfo;
import java.io.Serializable;

public class BarcodePrintDataDetail extends BarcodeTagPrintInfo implements Serializable {
    private int printCount;

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }
}
