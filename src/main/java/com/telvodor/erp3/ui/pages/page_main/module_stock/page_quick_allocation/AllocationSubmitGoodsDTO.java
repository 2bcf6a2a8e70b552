/*
 * Holds one goods line of an allocation submit: spec, batch, expiry date, quantity, defect value,
 * and the source and target position ids. @Keep tells the Android shrinker to keep the class and
 * its members under their own names.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation;

import androidx.annotation.Keep;

@Keep
public class AllocationSubmitGoodsDTO {

    /**
     * The fields are package-private, so classes in this package can set them directly without the
     * setters.
     */
    int specId;
    int num;
    int batchId;
    String expireDate;
    int toPositionId;
    int fromPositionId;
    int defect;

    public int getBatchId() {
        return batchId;
    }

    public int getDefect() {
        return defect;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getFromPositionId() {
        return fromPositionId;
    }

    public int getNum() {
        return num;
    }

    public int getSpecId() {
        return specId;
    }

    public int getToPositionId() {
        return toPositionId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setDefect(int defect) {
        this.defect = defect;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFromPositionId(int fromPositionId) {
        this.fromPositionId = fromPositionId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setToPositionId(int toPositionId) {
        this.toPositionId = toPositionId;
    }
}
