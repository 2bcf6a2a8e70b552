/*
 * Groups the data for one parent/child ("son/mother") view: an order summary list plus two
 * goods-detail lists, one for parent items and one for sub items. Every list is null until set,
 * and nothing here links the lists together.
 */
package com.telvodor.erp3.api.dto.stockout;

import java.util.List;

public class SonMotherData {

    /**
     * These fields are package-private, so code in this package can read or assign them without
     * the accessors.
     */
    List<SonMotherOrderInfo> summerize;
    List<SonMotherGoodsDetail> parent;
    List<SonMotherGoodsDetail> sub;

    public List<SonMotherGoodsDetail> getParent() {
        return parent;
    }

    public List<SonMotherGoodsDetail> getSub() {
        return sub;
    }

    public List<SonMotherOrderInfo> getSummerize() {
        return summerize;
    }

    public void setParent(List<SonMotherGoodsDetail> parent) {
        this.parent = parent;
    }

    public void setSub(List<SonMotherGoodsDetail> sub) {
        this.sub = sub;
    }

    public void setSummerize(List<SonMotherOrderInfo> summerize) {
        this.summerize = summerize;
    }
}
