/*
 * Serializable bean for a pick: the order count, a status, the PickGoodsData lines in specList and
 * the stockout ids in stockoutIdList.
 */
package com.telvodor.erp3.api.dto;

import com.telvodor.erp3.api.dto.pick.PickGoodsData;

import java.io.Serializable;
import java.util.List;

public class SellingConsignPickInfo implements Serializable {

    int orderCount;
    /**
     * Both lists are package-private, stored and returned as the same reference with no copy, and
     * null until set.
     */
    List<PickGoodsData> specList;
    int status;
    List<Integer> stockoutIdList;

    public int getOrderCount() {
        return orderCount;
    }

    public List<PickGoodsData> getSpecList() {
        return specList;
    }

    public int getStatus() {
        return status;
    }

    public List<Integer> getStockoutIdList() {
        return stockoutIdList;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setSpecList(List<PickGoodsData> specList) {
        this.specList = specList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStockoutIdList(List<Integer> stockoutIdList) {
        this.stockoutIdList = stockoutIdList;
    }
}
