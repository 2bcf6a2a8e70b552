package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class PurchaseStockoutOrder implements Serializable{
    private int warehouseId;
    private int logisticsId;
    private int providerId;
    /**
     * Text fields start as empty strings, not null, so a fresh order reads back "". A setter given
     * null replaces that.
     */
    private String contact = "";
    private String telno = "";
    private String receiveAddress = "";
    private String logisticsNo = "";
    /**
     * Both fees are doubles and default to 0.0 until set.
     */
    private double postFee;
    private double otherFee;
    private String remark = "";
    private int flagId;
	/**
	 * The field keeps its is- prefix. The accessors are isPdaQuickStockout and
	 * setPdaQuickStockout, so JavaBeans tools name the property pdaQuickStockout.
	 */
	private boolean isPdaQuickStockout;
	/**
	 * Defaults to false, as do the other flag fields.
	 */
	private boolean createPurchase;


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

    public int getProviderId() {
        return providerId;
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

	public boolean isCreatePurchase() {
		return createPurchase;
	}

	public boolean isPdaQuickStockout() {
		return isPdaQuickStockout;
	}

	public void setContact(String contact) {
        this.contact = contact;
    }

	public void setCreatePurchase(boolean createPurchase) {
		this.createPurchase = createPurchase;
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

	public void setPdaQuickStockout(boolean isPdaQuickStockout) {
		this.isPdaQuickStockout = isPdaQuickStockout;
	}

	public void setPostFee(double postFee) {
        this.postFee = postFee;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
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
