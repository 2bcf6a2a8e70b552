/*
 * Groups a purchase order with its goods list and related ids and numbers, as a plain carrier with
 * no logic between its fields.
 */
package com.telvodor.erp3.api.dto.stockin;

import java.io.Serializable;
import java.util.List;

public class PurchaseOrder implements Serializable {
    /**
     * Null until setGoodsList is called. The setter stores the given list itself, so later changes
     * to that list show through here.
     */
    private List<PurchaseGoodDetail> goodsList;
    /**
     * These are ints, so purchaseId and preOrderId read 0 when unset.
     */
    private int purchaseId;
    private int preOrderId;
    private String preOrderNo;
    private String orderNo;
    private String remark;
    /**
     * Plural in name but a single String, unlike the int purchaseId. This class neither splits it
     * nor keeps it in step with purchaseId.
     */
    private String purchaseIds;
    private String purchaseNo;

    public List<PurchaseGoodDetail> getGoodsList() {
        return goodsList;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    public int getPreOrderId() {
        return preOrderId;
    }

    public String getPreOrderNo() {
        return preOrderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getPurchaseIds() {
        return purchaseIds;
    }

    public String getPurchaseNo() {
        return purchaseNo;
    }
    public void setGoodsList(List<PurchaseGoodDetail> goodsList) {
        this.goodsList = goodsList;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPreOrderId(int preOrderId) {
        this.preOrderId = preOrderId;
    }

    public void setPreOrderNo(String preOrderNo) {
        this.preOrderNo = preOrderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPurchaseIds(String purchaseIds) {
        this.purchaseIds = purchaseIds;
    }

    public void setPurchaseNo(String purchaseNo) {
        this.purchaseNo = purchaseNo;
    }

}
