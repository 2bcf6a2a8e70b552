/*
 * Extends GoodsNumInfo with per-line pick fields: the number to pick, the stock number, the
 * position by id and by number, and a defect flag. All default to zero, false or null.
 */
package com.telvodor.erp3.api.dto.pick;

import com.telvodor.erp3.api.dto.base.GoodsNumInfo;

public class LackGoodsData extends GoodsNumInfo {

    boolean defect;
    int pickNum;
    int positionId;
    String positionNo;
    /**
     * stockNum and pickNum are independent ints, and nothing in this class relates one to the
     * other.
     */
    int stockNum;

    public boolean getDefect() {
        return defect;
    }

    public int getPickNum() {
        return pickNum;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setPickNum(int pickNum) {
        this.pickNum = pickNum;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }
}
