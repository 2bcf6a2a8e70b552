/*
 * Pairs a list of shelve rows with one target position id for a shelving request.
 */
package com.telvodor.erp3.api.dto.stockin;

import java.io.Serializable;
import java.util.List;

public class StockinShelveOrders implements Serializable {
    /**
     * Null until set, and held by reference, not copied.
     */
    private List<ShelveGoodsDetail> goodsList;
    private int positionId;

    public List<ShelveGoodsDetail> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ShelveGoodsDetail> goodsList) {
        this.goodsList = goodsList;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }
}
