/*
 * Describes one empty storage position by its number and size name, both plain strings stored as
 * given with no checks.
 */
package com.telvodor.erp3.api.dto_pure.base;

import java.io.Serializable;

public class EmptyPositionInfo implements Serializable {
    private String sizeName;
    private String positionNo;

    public String getSizeName() {
        return sizeName;
    }

    public String getPositionNo() {
        return positionNo;
    }
    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

}
