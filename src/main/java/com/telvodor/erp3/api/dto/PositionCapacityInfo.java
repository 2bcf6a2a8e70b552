/*
 * Holds one storage position's id and number, with its current stock number and its minimum and
 * maximum capacity, all as plain properties.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class PositionCapacityInfo implements Serializable {
    /**
     * Unlike GoodsPositionCapacity, the capacities here are primitive ints, so a missing value
     * reads as 0 rather than null.
     */
    private int stockNum;
    private int maxCapacity;
    private int minCapacity;
    private int positionId;
    private String positionNo;

    public int getStockNum() {
        return stockNum;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(int maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public int getMinCapacity() {
        return minCapacity;
    }

    public void setMinCapacity(int minCapacity) {
        this.minCapacity = minCapacity;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }
    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

}
