/*
 * Serializable record that ties one stock-in detail (its stock-in, detail, spec, provider and
 * batch ids, a defect flag and an expiry date) to a list of stockout ids. The getters for the
 * expiry date and the stockout list fill in missing values on first read, so these two never
 * return null.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StockinTradOrderInfoDTO implements Serializable {
    private int batchId;
    private boolean defect;
    private String expireDate;
    private int providerId;
    private int specId;
    public int getBatchId() {
        return batchId;
    }
    public String getExpireDate() {
        // StringUtils.isEmpty is true for both null and "". Either way the placeholder is written
        // back to the field, so after the first read the field itself holds it.
        if(StringUtils.isEmpty(expireDate)){
            expireDate = "0000-00-00";
        }
        return expireDate;
    }
    public int getProviderId() {
        return providerId;
    }
    public int getSpecId() {
        return specId;
    }
    public int getStockinDetailId() {
        return stockinDetailId;
    }
    private int stockinDetailId;
    private int stockinId;
    public int getStockinId() {
        return stockinId;
    }
    public List<Integer> getStockoutIdList() {
        // The new empty list is stored, so callers can add ids straight to the returned list.
        if(stockoutIdList == null){
            stockoutIdList = new ArrayList<>();
        }
        return stockoutIdList;
    }
    private List<Integer> stockoutIdList;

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

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setStockinDetailId(int stockinDetailId) {
        this.stockinDetailId = stockinDetailId;
    }

    public void setStockinId(int stockinId) {
        this.stockinId = stockinId;
    }

    public void setStockoutIdList(List<Integer> stockoutIdList) {
        this.stockoutIdList = stockoutIdList;
    }
}
