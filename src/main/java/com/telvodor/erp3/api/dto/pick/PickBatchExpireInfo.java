/*
 * Describes one batch by its id, number and expiry date string, with a nullable stockNum, an int
 * stockNumShow and an int positionAvailableNum.
 */
package com.telvodor.erp3.api.dto.pick;

import java.io.Serializable;

public class PickBatchExpireInfo implements Serializable {
    /**
     * Integer, so null marks a missing value, while stockNumShow is a separate int that is never
     * derived from it here and reads 0 when unset.
     */
    private Integer stockNum;
    private int stockNumShow;
    private int batchId;
    private String batchNo;
    /**
     * Kept as text with no parsing or format check, so it holds whatever string the setter
     * received.
     */
    private String expireDate;
    private int positionAvailableNum;

    public Integer getStockNum() {
        return stockNum;
    }

    public void setStockNum(Integer stockNum) {
        this.stockNum = stockNum;
    }

    public int getStockNumShow() {
        return stockNumShow;
    }

    public int getBatchId() {
        return batchId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getPositionAvailableNum() {
        return positionAvailableNum;
    }
    public void setStockNumShow(int stockNumShow) {
        this.stockNumShow = stockNumShow;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setPositionAvailableNum(int positionAvailableNum) {
        this.positionAvailableNum = positionAvailableNum;
    }

}
