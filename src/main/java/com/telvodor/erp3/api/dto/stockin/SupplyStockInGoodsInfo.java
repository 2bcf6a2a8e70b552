/*
 * Holds one goods line for a supply stock-in: source stock, target position, quantity to take
 * down, batch and expiry, shelf-life settings, capacity limits and goods identity fields. It
 * extends the data-binding BaseObservable, yet every setter only assigns its field without
 * notifying observers. A bound layout therefore picks up new values only when something else
 * triggers a rebind or notification. Apart from that it is a plain holder with no checks between
 * fields.
 */
package com.telvodor.erp3.api.dto.stockin;

import androidx.databinding.BaseObservable;
import java.io.Serializable;

/**
 * BaseObservable does not implement Serializable, so Java serialization saves only the fields
 * declared here. On reading back, the superclass's no-argument constructor runs and registered
 * callbacks are not carried over.
 */
public class SupplyStockInGoodsInfo extends BaseObservable implements Serializable {
    /**
     * Kept apart from downNum, and nothing here limits downNum to sourceStockNum, so any bound on
     * the quantity to take down must be applied by the caller.
     */
    private int sourceStockNum;
    /**
     * Target position number. The id lives apart in toPositionId, and the two are set separately,
     * so nothing keeps them in step.
     */
    private String toPositionNo;
    private int downNum;
    /**
     * The batch is kept both as text here and as batchId below, each with its own setter and no
     * link between them.
     */
    private String batchNo;
    private String expireDate;
    /**
     * Shelf-life settings stored as raw ints. This class gives no meaning to the values and does
     * not derive expireDate from them.
     */
    private int validityDays;
    private int validityType;
    private boolean change;
    private String imgUrl;
    private String goodsName;
    private String shortName;
    private String goodsNo;
    private String specNo;
    private String specName;
    private String specCode;
    private String barcode;
    private String goodsLabelNames;
    private int effectOrderCount;
    private int supplyLevel;
    private int specId;
    private int toPositionId;
    /**
     * The capacity bounds are stored as given, and nothing checks that minCapacity is at most
     * maxCapacity or that either is positive.
     */
    private int maxCapacity;
    /**
     * A double, so it reads 0.0 when unset, unlike the int quantities beside it.
     */
    private double unitRatio;
    private int batchId;
    private int minCapacity;

    public int getSourceStockNum() {
        return sourceStockNum;
    }

    public void setSourceStockNum(int sourceStockNum) {
        this.sourceStockNum = sourceStockNum;
    }

    public String getToPositionNo() {
        return toPositionNo;
    }

    public int getDownNum() {
        return downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getValidityDays() {
        return validityDays;
    }

    public int getValidityType() {
        return validityType;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getSpecNo() {
        return specNo;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecCode() {
        return specCode;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getGoodsLabelNames() {
        return goodsLabelNames;
    }

    public int getEffectOrderCount() {
        return effectOrderCount;
    }

    public int getSupplyLevel() {
        return supplyLevel;
    }

    public int getSpecId() {
        return specId;
    }

    public int getToPositionId() {
        return toPositionId;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public double getUnitRatio() {
        return unitRatio;
    }

    public int getBatchId() {
        return batchId;
    }

    public int getMinCapacity() {
        return minCapacity;
    }
    public void setToPositionNo(String toPositionNo) {
        this.toPositionNo = toPositionNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setValidityDays(int validityDays) {
        this.validityDays = validityDays;
    }

    public void setValidityType(int validityType) {
        this.validityType = validityType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setGoodsLabelNames(String goodsLabelNames) {
        this.goodsLabelNames = goodsLabelNames;
    }

    public void setEffectOrderCount(int effectOrderCount) {
        this.effectOrderCount = effectOrderCount;
    }

    public void setSupplyLevel(int supplyLevel) {
        this.supplyLevel = supplyLevel;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setToPositionId(int toPositionId) {
        this.toPositionId = toPositionId;
    }

    public void setMaxCapacity(int maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setMinCapacity(int minCapacity) {
        this.minCapacity = minCapacity;
    }

}
