/*
 * Bean of order-level values: isBatchExpire, mask, positionId, remark and warehouseId, each behind
 * a plain getter and setter with no checks.
 */
package com.telvodor.erp3.api.dto;

public class StockQcOrder {

    /**
     * A boxed Boolean, so it has three states and is null until set. Unboxing getIsBatchExpire()
     * into a boolean throws NullPointerException while it is null.
     */
    Boolean isBatchExpire;
    byte mask;
    int positionId;
    String remark;
    int warehouseId;

    public Boolean getIsBatchExpire() {
        return isBatchExpire;
    }

    public byte getMask() {
        return mask;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getRemark() {
        return remark;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setIsBatchExpire(Boolean isBatchExpire) {
        this.isBatchExpire = isBatchExpire;
    }

    public void setMask(byte mask) {
        this.mask = mask;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }
}
