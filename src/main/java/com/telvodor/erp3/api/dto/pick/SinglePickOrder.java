/*
 * Serializable holder for one single pick: a stockout id, a simple-mode flag and a list of
 * PickGoodsData entries.
 */
package com.telvodor.erp3.api.dto.pick;

import java.io.Serializable;
import java.util.List;

public class SinglePickOrder implements Serializable {

    private int stockoutId;
    private boolean isSimpleMode;
    private List<PickGoodsData> pickGoodsDataList;

    public SinglePickOrder() {
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public boolean isSimpleMode() {
        return isSimpleMode;
    }

    /**
     * The field is named isSimpleMode but the accessors are isSimpleMode and setSimpleMode, so
     * bean-style tools see a property called simpleMode.
     */
    public void setSimpleMode(boolean simpleMode) {
        isSimpleMode = simpleMode;
    }

    public List<PickGoodsData> getPickGoodsDataList() {
        return pickGoodsDataList;
    }

    public void setPickGoodsDataList(List<PickGoodsData> pickGoodsDataList) {
        this.pickGoodsDataList = pickGoodsDataList;
    }
}
