/*
 * Serializable pairing of a list of SalesSupplyOrderDetail rows with an integer suiteId, read and
 * written through plain accessors.
 */
package com.telvodor.erp3.vo;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;

import java.io.Serializable;
import java.util.List;

public class ShelveGoodsListVO implements Serializable {
    /**
     * Both fields have package access, so classes in the vo package can use them directly.
     */
    List<SalesSupplyOrderDetail> shelveGoodsList;

    int suiteId;

    public List<SalesSupplyOrderDetail> getShelveGoodsList() {
        return shelveGoodsList;
    }

    public int getSuiteId() {
        return suiteId;
    }

    public void setShelveGoodsList(List<SalesSupplyOrderDetail> shelveGoodsList) {
        this.shelveGoodsList = shelveGoodsList;
    }

    public void setSuiteId(int suiteId) {
        this.suiteId = suiteId;
    }
}
