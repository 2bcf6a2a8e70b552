/*
 * Serializable value object for one order on the dispatch screen. It holds the order's goods list,
 * its sequence and stockout ids, a display index, picked and total goods counts, and a boolean
 * flag. The accessors only read and write fields. Nothing ties pickedCount to goodsCount, and the
 * list is not checked for null.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods;

import java.io.Serializable;
import java.util.List;

public class DispatchOrderVO implements Serializable {
    private List<DispatchOrderGoodsVO> goodsList;
    private int seqId;
    private int stockoutId;
    /**
     * These three counters are package-private, unlike the other fields, so classes in this
     * package can read and write them directly as well as through the accessors.
     */
    int index;
    int pickedCount;
    int goodsCount;
    private boolean flag;

    public int getGoodsCount() {
        return goodsCount;
    }

    public List<DispatchOrderGoodsVO> getGoodsList() {
        return goodsList;
    }

    public int getIndex() {
        return index;
    }

    public int getPickedCount() {
        return pickedCount;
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

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsList(List<DispatchOrderGoodsVO> goodsList) {
        this.goodsList = goodsList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPickedCount(int pickedCount) {
        this.pickedCount = pickedCount;
    }

    public void setSeqId(int seqId) {
        this.seqId = seqId;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }
}
