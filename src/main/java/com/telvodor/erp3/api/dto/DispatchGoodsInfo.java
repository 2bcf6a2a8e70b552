/*
 * Serializable holder for one dispatch line: detail row id, ordered quantity, picked quantity, the
 * stockout it belongs to, a flag, a position index and its goods entries. All values pass through
 * unchecked getters and setters.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;
import java.util.List;

public class DispatchGoodsInfo implements Serializable {

    private int seqId;    // 明细表ID

    private int num;      // 货品数量

    /**
     * Stored as given; nothing here keeps it at or below num, so callers must compare the two
     * themselves.
     */
    private int pickNum;  // 已拣数量

    private boolean flag;

    private int stockoutId;

    /**
     * These two have package access, unlike the private fields above; goodsList is null until set.
     */
    int index;
    List<SalesBatchPickGoodsDetail> goodsList;

    public int getStockoutId() {
        return stockoutId;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }
    public int getSeqId() {
        return seqId;
    }

    public void setSeqId(int seqId) {
        this.seqId = seqId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPickNum() {
        return pickNum;
    }

    public void setPickNum(int pickNum) {
        this.pickNum = pickNum;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public List<SalesBatchPickGoodsDetail> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<SalesBatchPickGoodsDetail> goodsList) {
        this.goodsList = goodsList;
    }
}
