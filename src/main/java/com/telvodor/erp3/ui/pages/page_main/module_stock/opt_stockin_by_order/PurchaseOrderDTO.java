/*
 * Serializable record of one purchase order: its numbers, provider, remark, a stock-in status and
 * a check flag. It offers only accessors and validates nothing.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order;

import java.io.Serializable;

public class PurchaseOrderDTO implements Serializable {
    private String purchaseNo;
    private String preOrderNo;
    private String providerName;
    private String remark;
    /**
     * A raw int that starts at 0; nothing here limits which values it takes.
     */
    private int stockinStatus;
    /**
     * Read through isCheck, the boolean getter form, and false until it is set.
     */
    private boolean check;

    public String getPurchaseNo() {
        return purchaseNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        this.purchaseNo = purchaseNo;
    }

    public String getPreOrderNo() {
        return preOrderNo;
    }

    public void setPreOrderNo(String preOrderNo) {
        this.preOrderNo = preOrderNo;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStockinStatus() {
        return stockinStatus;
    }

    public void setStockinStatus(int stockinStatus) {
        this.stockinStatus = stockinStatus;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
