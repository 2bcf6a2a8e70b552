/*
 * Extends GoodsInfo with a list of suite component goods and a provider list. Both fields are
 * package-private, so classes in this package can reach them directly, and both stay null until
 * their setters run.
 */
package com.telvodor.erp3.api.dto.stockin;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.PurchaseSuitGoodsInfo;
import com.telvodor.erp3.local.ProviderInfo;

import java.util.List;

public class PurchaseStockinSuitDetail extends GoodsInfo {

    List<PurchaseSuitGoodsInfo> suiteDetails;
    List<ProviderInfo> providerList;


    public List<ProviderInfo> getProviderList() {
        return providerList;
    }

    public List<PurchaseSuitGoodsInfo> getSuiteDetails() {
        return suiteDetails;
    }

    public void setProviderList(List<ProviderInfo> providerList) {
        this.providerList = providerList;
    }

    public void setSuiteDetails(List<PurchaseSuitGoodsInfo> suiteDetails) {
        this.suiteDetails = suiteDetails;
    }
}
