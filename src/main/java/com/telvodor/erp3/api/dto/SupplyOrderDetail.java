/*
 * One line of a supply order: down, up and recommended-down counts between a source and a target
 * position, for a spec and batch with its expiry date and defect flag, tied to an order id.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class SupplyOrderDetail implements Serializable {
    private int downNum;
    private int upNum;
    /**
     * recommendDownNum is stored apart from downNum, and no code here derives one from the other
     * or bounds one by the other.
     */
    private int recommendDownNum;
    private int toPositionId;
    private int orderId;
    // the stock line the goods come down from, copied in from the supply line (ObjectConverter.copyProperties)
    private int specId;
    /**
     * fromPositionId and toPositionId are independent ints, and nothing here checks that they
     * differ.
     */
    private int fromPositionId;
    private int batchId;
    private String expireDate;
    private boolean defect;

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public int getFromPositionId() {
        return fromPositionId;
    }

    public void setFromPositionId(int fromPositionId) {
        this.fromPositionId = fromPositionId;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * The defect accessor is getDefect rather than isDefect, so it appears as a property named
     * defect under JavaBeans naming.
     */
    public boolean getDefect() {
        return defect;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public void setRecommendDownNum(int recommendDownNum) {
        this.recommendDownNum = recommendDownNum;
    }

    public void setToPositionId(int toPositionId) {
        this.toPositionId = toPositionId;
    }

    public int getOrderId() {
        return orderId;
    }
    public int getDownNum() {
        return downNum;
    }

    public int getUpNum() {
        return upNum;
    }

    public int getRecommendDownNum() {
        return recommendDownNum;
    }

    public int getToPositionId() {
        return toPositionId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

}
