/*
 * Extends GoodsInfo with one stock line at a position: provider, batch, system stock, checked and
 * available counts, a defect flag, a target position, a default rec id and a changeFlag case. Its
 * getters for batch number, provider name and expiry date never return null. batchNo and
 * providerName fall back to "", and the expiry date falls back to "0000-00-00".
 */
package com.telvodor.erp3.api.dto.stock;

import com.telvodor.erp3.api.dto.base.GoodsInfo;

import org.apache.commons.lang3.StringUtils;

public class PositionStockDetail extends GoodsInfo {
    String providerName;
    String batchNo;
    int batchId;
    int stockNum;
    int checkNum;
    int avaliableNum;
    boolean defect;
    int toPositionId;
    int defaultRecId;
    /**
     * 0:系统数=盘点数，目标库位没有该商品
     * 1:系统数=盘点数，但目标库位已经有该商品
     * 2:系统数!=盘点数,目标库位没有该商品
     * 3:系统数!=盘点数,目标库位已经有了该商品
     */
    int changeFlag;

    public int getAvaliableNum() {
        return avaliableNum;
    }

    /**
     * Overrides the GoodsInfo batch accessors with this class's own batchId and batchNo fields, so
     * values set here are read back from these fields.
     */
    @Override
    public int getBatchId() {
        return batchId;
    }

    @Override
    public String getBatchNo() {
        return batchNo == null ? "" : batchNo;
    }

    /**
     * An unset changeFlag reads 0, the same value as its first documented case, so the two cannot
     * be told apart.
     */
    public int getChangeFlag() {
        return changeFlag;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public int getDefaultRecId() {
        return defaultRecId;
    }

    /**
     * expireDate is not declared here, so it is the field inherited from GoodsInfo. A null or
     * empty value returns "0000-00-00" without storing it. Any other value, even blank spaces, is
     * returned unchanged.
     */
    @Override
    public String getExpireDate() {
        if (StringUtils.isEmpty(expireDate)) {
            return "0000-00-00";
        } else {
            return expireDate;
        }
    }

    public String getProviderName() {
        return providerName == null ? "" : providerName;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getToPositionId() {
        return toPositionId;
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

    public void setChangeFlag(int changeFlag) {
        this.changeFlag = changeFlag;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public void setDefaultRecId(int defaultRecId) {
        this.defaultRecId = defaultRecId;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    @Override
    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setToPositionId(int toPositionId) {
        this.toPositionId = toPositionId;
    }
}
