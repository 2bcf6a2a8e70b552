/*
 * Carries one provider entry for a goods line: the provider's id and name, the provider's own
 * goods number, and two quantities, num and deliveredNum. The class is Serializable, and toString
 * shows the provider name.
 */
package com.telvodor.erp3.local;

import java.io.Serializable;

/**
 * Provider (supplier) of a goods line: its id and name, the provider's goods number and the
 * quantities of the line.
 */
public class ProviderInfo implements Serializable {

    int providerId;
    String providerName;
    String providerGoodsNo;
    /**
     * The setters store both quantities exactly as given. Nothing here ties deliveredNum to num or
     * rejects negative values.
     */
    int num;
    int deliveredNum;

    public int getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getProviderGoodsNo() {
        return providerGoodsNo;
    }

    public int getNum() {
        return num;
    }

    public int getDeliveredNum() {
        return deliveredNum;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setProviderGoodsNo(String providerGoodsNo) {
        this.providerGoodsNo = providerGoodsNo;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setDeliveredNum(int deliveredNum) {
        this.deliveredNum = deliveredNum;
    }

    @Override
    public String toString() {
        return providerName;
    }
}
