/*
 * One line of a sales refund: spec, position, defect flag, expiry, refund and stock-in counts,
 * batch, trade order line and remark. It is Cloneable, so Object.clone, when called here or from a
 * subclass, returns a field-by-field copy instead of throwing. That copy is complete because every
 * field is a primitive or an immutable String.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

/**
 * 销售退货明细
 */
public class RefundOrder implements Serializable, Cloneable {

    private int specId;
    private int positionId;
    /**
     * 标识当前商品是否为残次品
     */
    private boolean defect;
    /**
     * 该商品的有效期
     */
    private String expireDate;
    /**
     * The refund count and the stock-in count are separate fields. Nothing here ties one to the
     * other.
     */
    private int refundNum;
    private int batchId;
    private int tradeOrderId;
    private int stockinNum;
    /**
     * May be null when unset; no empty-string default applies.
     */
    private String remark;

    public int getBatchId() {
        return batchId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getPositionId() {
        return positionId;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public String getRemark() {
        return remark;
    }

    public int getSpecId() {
        return specId;
    }

    public int getStockinNum() {
        return stockinNum;
    }

    public int getTradeOrderId() {
        return tradeOrderId;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setStockinNum(int stockinNum) {
        this.stockinNum = stockinNum;
    }

    public void setTradeOrderId(int tradeOrderId) {
        this.tradeOrderId = tradeOrderId;
    }
}
