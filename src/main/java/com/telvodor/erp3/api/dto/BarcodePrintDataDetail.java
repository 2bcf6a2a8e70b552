package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class BarcodePrintDataDetail implements Serializable {
    private int printCount;

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }
}
