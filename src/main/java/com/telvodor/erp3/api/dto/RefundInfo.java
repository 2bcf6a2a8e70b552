/*
 * Serializable bean with the buyer, reason, remark and return-shipment details of a refund:
 * logistics name and number, return contact name and mobile, and the return warehouse. Every
 * accessor is a plain field read or write with no validation, so strings stay null until set.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

/**
 * Marked Cloneable, so Object.clone, where it can be reached, makes a field-by-field copy. Every
 * field is an int or an immutable String, so such a copy shares no mutable state with the source.
 */
public class RefundInfo implements Serializable, Cloneable {


    private String buyerNick;
    private int customerId;
    private int reasonId;
    private String remark;
    private String returnLogisticsName;
    private String returnLogisticsNo;
    private String returnMobile;
    private String returnName;
    /**
     * Integer ids here read as 0 when never set.
     */
    private int returnWarehouseId;

    public String getBuyerNick() {
        return buyerNick;
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getReasonId() {
        return reasonId;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturnLogisticsName() {
        return returnLogisticsName;
    }

    public String getReturnLogisticsNo() {
        return returnLogisticsNo;
    }

    public String getReturnMobile() {
        return returnMobile;
    }

    public String getReturnName() {
        return returnName;
    }

    public int getReturnWarehouseId() {
        return returnWarehouseId;
    }

    public void setBuyerNick(String buyerNick) {
        this.buyerNick = buyerNick;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnLogisticsName(String returnLogisticsName) {
        this.returnLogisticsName = returnLogisticsName;
    }

    public void setReturnLogisticsNo(String returnLogisticsNo) {
        this.returnLogisticsNo = returnLogisticsNo;
    }

    public void setReturnMobile(String returnMobile) {
        this.returnMobile = returnMobile;
    }

    public void setReturnName(String returnName) {
        this.returnName = returnName;
    }

    public void setReturnWarehouseId(int returnWarehouseId) {
        this.returnWarehouseId = returnWarehouseId;
    }

}
