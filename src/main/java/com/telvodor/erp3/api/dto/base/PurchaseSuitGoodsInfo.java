/*
 * Extends GoodsNumInfo with a list of ProviderInfo entries. The getter returns the stored list
 * itself, which is null until set.
 */
package com.telvodor.erp3.api.dto.base;

import com.telvodor.erp3.local.ProviderInfo;

import java.io.Serializable;
import java.util.List;

public class PurchaseSuitGoodsInfo extends GoodsNumInfo implements Serializable {
    private List<ProviderInfo> providerList;

    public List<ProviderInfo> getProviderList() {
        return providerList;
    }

    public void setProviderList(List<ProviderInfo> providerList) {
        this.providerList = providerList;
    }
}
