/*
 * Serializable holder carrying one position number string, read and written through a plain getter
 * and setter.
 */
package com.telvodor.erp3.api.dto_pure.stock;

import java.io.Serializable;

public class PositionLastQcRecord implements Serializable {
    private String positionNo;

    public String getPositionNo() {
        return positionNo;
    }
    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

}
