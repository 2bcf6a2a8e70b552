/*
 * A serializable, cloneable record of one stockout order within a pick. It holds basket and
 * logistics identifiers, the num, pickNum, sortNum and index counters, its SalesPickGoodsData
 * lines, and ScCodeDetail entries. The scList getter creates the list on first access.
 */
package com.telvodor.erp3.api.dto.pick;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.ScCodeDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickStockoutOrderData implements Serializable, Cloneable {
    private String basketNo;
    private int basketSeq;
    private int index;
    private String logisticsNo;
    private int num;
    private int pickNum;
    private List<SalesPickGoodsData> pickGoodsDataList;
    private List<ScCodeDetail> scList;
    private int sortNum;
    private int stockoutId;

    public String getBasketNo() {
        return basketNo;
    }

    public int getBasketSeq() {
        return basketSeq;
    }

    public int getIndex() {
        return index;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public int getNum() {
        return num;
    }

    public int getPickNum() {
        return pickNum;
    }

    /**
     * Creates and stores an empty ArrayList on first call, so callers always get a list they can
     * add to. Later calls return that same list.
     */
    public List<ScCodeDetail> getScList() {
        if (this.scList == null) {
            this.scList = new ArrayList<>();
        }
        return this.scList;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public void setBasketNo(String basketNo) {
        this.basketNo = basketNo;
    }

    public void setBasketSeq(int basketSeq) {
        this.basketSeq = basketSeq;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPickNum(int pickNum) {
        this.pickNum = pickNum;
    }

    public void setScList(List<ScCodeDetail> scList) {
        this.scList = scList;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    /**
     * A shallow copy: pickGoodsDataList and any existing scList are shared by the original and the
     * clone. If scList is still null when cloning, each object later creates its own list through
     * getScList. From then on, entries added to one are not seen by the other.
     */
    @Override
    public PickStockoutOrderData clone() {
        try {
            return (PickStockoutOrderData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the stored list itself, which is null until set, unlike getScList.
     */
    public List<SalesPickGoodsData> getPickGoodsDataList() {
        return pickGoodsDataList;
    }

    public void setPickGoodsDataList(List<SalesPickGoodsData> pickGoodsDataList) {
        this.pickGoodsDataList = pickGoodsDataList;
    }
}
