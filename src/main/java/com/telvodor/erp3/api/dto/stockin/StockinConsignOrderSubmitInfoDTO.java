/*
 * One row of a stock-in consign submit request: spec, quantity, batch, expiry and provider. It
 * only holds the values, and nothing checks them.
 */
package com.telvodor.erp3.api.dto.stockin;

import java.io.Serializable;

public class StockinConsignOrderSubmitInfoDTO implements Serializable {
    // filled by ObjectConverter.copyProperties from the goods row, as the other fields; the answer's rows are matched by it
    private int specId;
    /**
     * Ints default to 0, so an unset quantity, batch or provider reads as 0.
     */
    private int num;
    private int batchId;
    /**
     * Plain text, with no date parsing or validation in this class.
     */
    private String expireDate;
    private int providerId;

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }
    public int getSpecId() {
        return specId;
    }

    public int getNum() {
        return num;
    }

    public int getBatchId() {
        return batchId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getProviderId() {
        return providerId;
    }

}
