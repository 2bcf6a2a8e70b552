/*
 * Holds one pick progress record: a current count against a total count, the ids it belongs to,
 * and two sort-mode fields. It only stores values, and the setters do no checks, so nothing keeps
 * num within totalNum or the ids positive.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main;

import java.io.Serializable;

/**
 * Implements Serializable so a record can be written and read through Java serialization.
 */
public class DispatchStockoutProgressDTO implements Serializable {

    /**
     * 拣选进度
     */
    private int num;

    /**
     * 拣选数主键id
     */
    private int pickId;

    /**
     * 播种拣货
     */
    private boolean sortMode;

    /**
     * 拣货序列(播种拣货)
     */
    private int sortSequence;

    private int specId;

    private int stockoutId;


    /**
     * 总拣选数
     */
    private int totalNum;

    public int getNum() {
        return num;
    }

    public int getPickId() {
        return pickId;
    }

    public boolean getSortMode() {
        return sortMode;
    }

    public int getSortSequence() {
        return sortSequence;
    }

    public int getSpecId() {
        return specId;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPickId(int pickId) {
        this.pickId = pickId;
    }

    public void setSortMode(boolean sortMode) {
        this.sortMode = sortMode;
    }

    public void setSortSequence(int sortSequence) {
        this.sortSequence = sortSequence;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
