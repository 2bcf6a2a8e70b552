/*
 * Holds three strings for a stock-in: provider name, purchase number and stock-in number. The
 * fields carry an m prefix that the accessors drop, and all three start null.
 */
package com.telvodor.erp3.api.dto.stockin;

public class StockinInfoDetail {
    private String mProviderName;
    private String mPurchaseNo;
    private String mStockinNo;

    public String getProviderName() {
        return mProviderName;
    }

    public String getPurchaseNo() {
        return mPurchaseNo;
    }

    public String getStockinNo() {
        return mStockinNo;
    }

    public void setProviderName(String providerName) {
        mProviderName = providerName;
    }

    public void setPurchaseNo(String purchaseNo) {
        mPurchaseNo = purchaseNo;
    }

    public void setStockinNo(String stockinNo) {
        mStockinNo = stockinNo;
    }
}
