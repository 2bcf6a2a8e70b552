/*
 * Holds one stock record of a goods spec at a warehouse position: the batch and its expiry,
 * validity settings, position, zone and spec ids, and separate counts for stock, available stock
 * and defect stock. It extends GoodsInfo and overrides its batch, spec, unit ratio, expiry and
 * validity accessors to read and write the fields declared here. Only the batch number and expiry
 * getters replace blank values.
 */
package com.telvodor.erp3.api.dto_pure.stock;

import android.text.TextUtils;

import com.telvodor.erp3.api.dto.base.GoodsInfo;

import java.io.Serializable;

public class GoodsStockSpecPositionDetails extends GoodsInfo implements Serializable {
    /**
     * A fixed id lets serialized copies stay readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -9030476310335597503L;

    /**
     * No accessor derives one count from another; avaliableNum, stockNum and stockNumForDefect
     * each hold only what was set.
     */
    int avaliableNum;
    int batchId;
    String batchNo;
    int defaultRecId;
    boolean defect;
    String expireDate;
    int positionId;
    String positionNo;
    int specId;
    int stockNum;
    int stockNumForDefect;
    double unitRatio;
    int validityDays;
    int validityType;
    int zoneId;

    public int getAvaliableNum() {
        return avaliableNum;
    }

    @Override
    public int getBatchId() {
        return batchId;
    }

    @Override
    public String getBatchNo() {
        // Null or empty becomes "", so this getter never returns null, while the field keeps
        // whatever was set.
        return TextUtils.isEmpty(batchNo) ? "" : batchNo;
    }

    public int getDefaultRecId() {
        return defaultRecId;
    }

    @Override
    public String getExpireDate() {
        // Null or empty becomes the literal "0000-00-00", so callers that parse the date must
        // accept that all-zero value.
        return TextUtils.isEmpty(expireDate) ? "0000-00-00" : expireDate;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getPositionNo() {
        // There is no blank check here, unlike getBatchNo, so this may return null.
        return positionNo;
    }

    @Override
    public int getSpecId() {
        return specId;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getStockNumForDefect() {
        return stockNumForDefect;
    }

    @Override
    public double getUnitRatio() {
        return unitRatio;
    }

    @Override
    public int getValidityDays() {
        return validityDays;
    }

    @Override
    public int getValidityType() {
        return validityType;
    }

    public int getZoneId() {
        return zoneId;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setAvaliableNum(int avaliableNum) {
        this.avaliableNum = avaliableNum;
    }

    @Override
    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    @Override
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setDefaultRecId(int defaultRecId) {
        this.defaultRecId = defaultRecId;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    @Override
    public void setExpireDate(String expireDate) {
        // The value is stored raw; the default for a blank date is applied only when it is read.
        this.expireDate = expireDate;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    @Override
    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setStockNumForDefect(int stockNumForDefect) {
        this.stockNumForDefect = stockNumForDefect;
    }

    @Override
    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
    }

    @Override
    public void setValidityDays(int validityDays) {
        this.validityDays = validityDays;
    }

    @Override
    public void setValidityType(int validityType) {
        this.validityType = validityType;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }
}
