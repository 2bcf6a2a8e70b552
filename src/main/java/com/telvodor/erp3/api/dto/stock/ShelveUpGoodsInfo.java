/*
 * Adds a position number string, null until set, to everything SmartGoodsInfo carries.
 */
package com.telvodor.erp3.api.dto.stock;

public class ShelveUpGoodsInfo extends SmartGoodsInfo {

    private String positionNo;

    public String getPositionNo() {
        return positionNo;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }
}
