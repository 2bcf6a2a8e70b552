/*
 * A serializable pick task. It carries the pick id and number, the source order id and type, the
 * stockout id, and its PickGoodsData lines.
 */
package com.telvodor.erp3.api.dto.pick;

import java.io.Serializable;
import java.util.List;

public class PickData implements Serializable {
    /**
     * Returned by reference from the getter, and null until setPickGoodsDataList is called.
     */
    private List<PickGoodsData> pickGoodsDataList;
    private int pickId;
    private String pickNo;
    private int srcOrderId;
    private int srcOrderType;
    private int stockoutId;

    public List<PickGoodsData> getPickGoodsDataList() {
        return pickGoodsDataList;
    }

    public int getPickId() {
        return pickId;
    }

    public String getPickNo() {
        return pickNo;
    }

    public int getSrcOrderId() {
        return srcOrderId;
    }

    public int getSrcOrderType() {
        return srcOrderType;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public void setPickGoodsDataList(List<PickGoodsData> pickGoodsDataList) {
        this.pickGoodsDataList = pickGoodsDataList;
    }

    public void setPickId(int pickId) {
        this.pickId = pickId;
    }

    public void setPickNo(String pickNo) {
        this.pickNo = pickNo;
    }

    public void setSrcOrderId(int srcOrderId) {
        this.srcOrderId = srcOrderId;
    }

    public void setSrcOrderType(int srcOrderType) {
        this.srcOrderType = srcOrderType;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    /**
     * Returns true for every instance, whatever the other fields hold, so each caller that tests
     * it sees true.
     */
    public boolean isPickAndSort() {
        return true;
    }
}
