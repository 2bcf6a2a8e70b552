/*
 * Holds one purchase return: its number, its provider name and an integer stock-out status, with
 * only getters and setters. @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info;

import androidx.annotation.Keep;

@Keep
public class PurchaseReturnOrderDTO {

    private String returnNo;
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int stockoutStatus;
    private String providerName;

    public String getProviderName() {
        return providerName;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public int getStockoutStatus() {
        return stockoutStatus;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public void setStockoutStatus(int stockoutStatus) {
        this.stockoutStatus = stockoutStatus;
    }
}
