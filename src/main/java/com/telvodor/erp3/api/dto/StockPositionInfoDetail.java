/*
 * Carries one goods stock line at a position (batch, expire date, position number, stock count,
 * unit and other ids) as a GoodsInfo subtype with plain accessors. Five getter/setter pairs
 * override GoodsInfo accessors and read or write this class's own private fields, so code holding
 * a GoodsInfo reference gets the values set here.
 */
package com.telvodor.erp3.api.dto;

import com.telvodor.erp3.api.dto.base.GoodsInfo;

public class StockPositionInfoDetail extends GoodsInfo {

    /**
     * Stored separately from unitId; no unit conversion happens in this class.
     */
    private int baseUnitId;
    private int batchId;
    private int brandId;
    /**
     * Kept as an int rather than a boolean; the accessors pass through any value without checking
     * it.
     */
    private int deleted;
    private String expireDate;
    private int fromPositionId;
    private String positionNo;
    private int providerId;
    private int snType;
    private int specId;
    private int stockNum;
    private int unitId;
    private String unitName;

    public int getBaseUnitId() {
        return baseUnitId;
    }

    @Override
    public int getBatchId() {
        return batchId;
    }

    public int getBrandId() {
        return brandId;
    }

    public int getDeleted() {
        return deleted;
    }

    /**
     * Returns the stored value as is, with no placeholder for empty dates, unlike
     * StockDetail.getExpireDate, so a null can come back here.
     */
    @Override
    public String getExpireDate() {
        return expireDate;
    }

    public int getFromPositionId() {
        return fromPositionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public int getProviderId() {
        return providerId;
    }

    @Override
    public int getSnType() {
        return snType;
    }

    @Override
    public int getSpecId() {
        return specId;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getUnitId() {
        return unitId;
    }

    @Override
    public String getUnitName() {
        return unitName;
    }

    public void setBaseUnitId(int baseUnitId) {
        this.baseUnitId = baseUnitId;
    }

    @Override
    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    @Override
    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFromPositionId(int fromPositionId) {
        this.fromPositionId = fromPositionId;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    @Override
    public void setSnType(int snType) {
        this.snType = snType;
    }

    @Override
    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    @Override
    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

}
