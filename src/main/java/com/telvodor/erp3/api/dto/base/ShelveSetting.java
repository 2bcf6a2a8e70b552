/*
 * Holds two integer settings, a PDA supply type and a supply order size. Both default to 0, and
 * the fields are package-private.
 */
package com.telvodor.erp3.api.dto.base;

public class ShelveSetting {
    int pdaSupplyType;
    int supplyOrderSize;

    public int getPdaSupplyType() {
        return pdaSupplyType;
    }

    public int getSupplyOrderSize() {
        return supplyOrderSize;
    }

    public void setPdaSupplyType(int pdaSupplyType) {
        this.pdaSupplyType = pdaSupplyType;
    }

    public void setSupplyOrderSize(int supplyOrderSize) {
        this.supplyOrderSize = supplyOrderSize;
    }
}
