/*
 * Extends GoodsInfo with a storage position and its zone and size, plus minimum and maximum
 * capacity, a defect flag and a goods count for that position.
 */
package com.telvodor.erp3.api.dto;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import java.io.Serializable;

/**
 * This class inherits GoodsInfo.clone. Its field-by-field copy also covers the fields declared
 * here, but the result is typed as GoodsInfo and must be cast back.
 */
public class GoodsPositionCapacity extends GoodsInfo implements Serializable {
    private String sizeName;
    private String positionNo;
    /**
     * The capacity limits are Integer, so they can be null when not set, while the id fields and
     * goodsCount default to 0.
     */
    private Integer maxCapacity;
    private Integer minCapacity;
    private int positionId;
    private int sizeId;
    private int zoneId;
    private boolean defect;
    private int goodsCount;

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public Integer getMaxCapacity() {
        return maxCapacity;
    }

    public Integer getMinCapacity() {
        return minCapacity;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public int getSizeId() {
        return sizeId;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public int getZoneId() {
        return zoneId;
    }

    public boolean isDefect() {
        return defect;
    }

    public int getGoodsCount() {
        return goodsCount;
    }
    /**
     * Overrides GoodsInfo.setGoodsNo with the same assignment to the inherited protected field, so
     * either call leaves the same state.
     */
    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setMaxCapacity(Integer maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public void setMinCapacity(Integer minCapacity) {
        this.minCapacity = minCapacity;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

}
