/*
 * Serializable record for one shelf position of a spec: position id and number, maximum capacity,
 * stock count and a default flag, with plain getters and setters.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ShelvePositionDTO implements Serializable {
    /**
     * Package-private fields start as false, 0 or null until a setter or same-package code assigns
     * them.
     */
    boolean isDefault;
    int maxCapacity;
    int positionId;
    String positionNo;
    int specId;
    int stockNum;

    public boolean getIsDefault() {
        return isDefault;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public int getSpecId() {
        return specId;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setMaxCapacity(int maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }
}
