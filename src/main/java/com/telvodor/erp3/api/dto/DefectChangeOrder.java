/*
 * Holds the number, remark, record id, warehouse and a boolean type flag of a defect-change order,
 * with nothing beyond getters and setters.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class DefectChangeOrder implements Serializable {
    private String remark;
    private String changeNo;
    private int recId;
    /**
     * warehouseId is a short, so it holds only values from -32768 to 32767, and callers must pass
     * a short.
     */
    private short warehouseId;
    private boolean type;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setChangeNo(String changeNo) {
        this.changeNo = changeNo;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setWarehouseId(short warehouseId) {
        this.warehouseId = warehouseId;
    }

    /**
     * type is a boolean, so it carries one of two states, read back through isType.
     */
    public void setType(boolean type) {
        this.type = type;
    }
    public String getRemark() {
        return remark;
    }

    public String getChangeNo() {
        return changeNo;
    }

    public int getRecId() {
        return recId;
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    public boolean isType() {
        return type;
    }

}
