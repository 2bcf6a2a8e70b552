/*
 * Serializable holder for one batch-change record of a picked goods line: stockout, spec, position
 * and batch ids, a quantity, a defect flag and an expiry date. It has plain getters and setters
 * with no validation, so ids and num default to 0 and defect to false.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ChangeBatchGoodsInfo implements Serializable{

    int stockoutId;
    int specId;
    int positionId;
    int batchId;
    int num;
    boolean defect;
    /**
     * Kept as free text with no format enforced, and null until set.
     */
    String expireDate;

    public int getBatchId() {
        return batchId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getNum() {
        return num;
    }

    public int getPositionId() {
        return positionId;
    }

    public int getSpecId() {
        return specId;
    }

    public int getStockoutId() {
        return stockoutId;
    }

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

    public void setNum(int num) {
        this.num = num;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }
}
