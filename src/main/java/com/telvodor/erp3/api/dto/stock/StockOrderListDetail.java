/*
 * Carries one row of a stock order list: order number, status, provider, operator and type. All
 * are plain fields, filled through setters and read back unchanged.
 */
package com.telvodor.erp3.api.dto.stock;

import java.io.Serializable;

public class StockOrderListDetail implements Serializable {
    private String orderNo;
    private String remark;
    /**
     * Kept apart from status, and no setter derives one from the other, so whoever fills the row
     * must set both to keep them consistent.
     */
    private String showStatus;
    /**
     * Boxed like orderId, so both stay null when unset, and unboxing either into an int then
     * throws NullPointerException.
     */
    private Integer status;
    private String providerName;
    private String producers;
    private String operatorName;
    private Integer orderId;
    /**
     * Kept as free text, and nothing here limits it to a fixed set of values.
     */
    private String type;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProducers() {
        return producers;
    }

    public void setProducers(String producers) {
        this.producers = producers;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setType(String type) {
        this.type = type;
    }
    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }

}
