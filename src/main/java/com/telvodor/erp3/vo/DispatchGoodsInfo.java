/*
 * Serializable carrier for one dispatch record: a list of SalesPickGoodsData, several integer
 * fields and a boolean flag. They are set and read through plain accessors with no checks or
 * derived values. Java serialization of it succeeds only if the list and its elements are
 * serializable too.
 */
package com.telvodor.erp3.vo;

import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;

import java.io.Serializable;
import java.util.List;

public class DispatchGoodsInfo implements Serializable {

    private List<SalesPickGoodsData> goodsList;
    private int seqId;
    private boolean flag;
    /**
     * Has package access, so code in the vo package can read or set it without the accessors.
     */
    int index;
    private int num;
    private int pickNum;
    private int stockoutId;

    public List<SalesPickGoodsData> getGoodsList() {
        return goodsList;
    }

    public int getIndex() {
        return index;
    }

    public int getNum() {
        return num;
    }

    public int getPickNum() {
        return pickNum;
    }

    public int getSeqId() {
        return seqId;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Keeps the given list reference, so later changes to that list show through getGoodsList.
     */
    public void setGoodsList(List<SalesPickGoodsData> goodsList) {
        this.goodsList = goodsList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPickNum(int pickNum) {
        this.pickNum = pickNum;
    }

    public void setSeqId(int seqId) {
        this.seqId = seqId;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }
}
