/*
 * Holds the header fields of a purchase return order: provider, warehouse, contact details,
 * logistics company and number, post fee and its payment type, other fees, purchaser, remark and
 * flagId. Every field starts at 0, 0.0 or "" rather than null, so a freshly built object has no
 * null strings. The setters store whatever they receive, so a null passed to a string setter
 * replaces that "" default.
 */
package com.telvodor.erp3.api.dto.stockin;

import java.io.Serializable;

public class PurchaseReturnOrder implements Serializable {

    /**供应商id*/
    private int providerId = 0;
    /**
     * Starts at 0 like the other ids; nothing in this class reads or checks it besides its own
     * accessors.
     */
    private int flagId = 0;
    /**仓库ID*/
    private int warehouseId = 0;
    /**联系人*/
    private String contact = "";
    /**联系电话*/
    private String telno = "";
    /**收货地址*/
    private String receiveAddress = "";
    /**物流公司ID*/
    private int logisticsId = 0;
    /**物流单号*/
    private String logisticsNo = "";
    /**邮费*/
    private double postFee  = 0.0;
    /**备注*/
    private String remark = "";
    /**其他杂费*/
    private double otherFee = 0.0;
    /**采购者*/
    private int purchaserId = 0;
    /**邮费支付方式*/
    private String postfeePayType = "";

    public String getContact() {
        return contact;
    }

    public int getFlagId() {
        return flagId;
    }

    public int getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public double getOtherFee() {
        return otherFee;
    }

    public double getPostFee() {
        return postFee;
    }

    public String getPostfeePayType() {
        return postfeePayType;
    }

    public int getProviderId() {
        return providerId;
    }

    public int getPurchaserId() {
        return purchaserId;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getRemark() {
        return remark;
    }

    public String getTelno() {
        return telno;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    /**
     * Stores the value as given: contact stays "" only until this is called, and a null argument
     * makes getContact return null.
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setFlagId(int flagId) {
        this.flagId = flagId;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setOtherFee(double otherFee) {
        this.otherFee = otherFee;
    }

    public void setPostFee(double postFee) {
        this.postFee = postFee;
    }

    public void setPostfeePayType(String postfeePayType) {
        this.postfeePayType = postfeePayType;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setPurchaserId(int purchaserId) {
        this.purchaserId = purchaserId;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTelno(String telno) {
        this.telno = telno;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }
}
