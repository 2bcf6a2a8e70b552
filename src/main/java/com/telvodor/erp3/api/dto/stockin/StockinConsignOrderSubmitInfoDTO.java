package com.telvodor.erp3.api.dto.stockin;

import java.io.Serializable;

public class StockinConsignOrderSubmitInfoDTO implements Serializable {
    private int num;
    private int batchId;
    private String expireDate;
    private int providerId;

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
