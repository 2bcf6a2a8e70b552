/*
 * Plain data row for one goods line of a waiting pick, holding identifying text, a spec id and
 * three quantities. SellWaitingListState merges rows by specId, sums their quantities and passes
 * the seven text fields to GoodsInfoUtils for display. @Keep keeps the class and its members from
 * being removed or renamed by code shrinking.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list;

import androidx.annotation.Keep;

@Keep
public class SellingWaitingPickGoodsDetail {
    /**
     * pickId is not compared when rows are merged, so rows with equal specId merge regardless of
     * its value.
     */
    private int pickId;
    private String barcode;
    private String goodsName;
    private String goodsNo;
    private String shortName;
    private String specNo;
    private String specName;
    private String specCode;
    /**
     * This is the merge key: rows within one pick that have an equal specId are combined, so this
     * value decides which lines appear as one.
     */
    private int specId;
    /**
     * num, needPickNum and totalNum are each summed into the first row of a spec during merging.
     * Because they are ints, a total past Integer.MAX_VALUE wraps to a negative number.
     */
    private int num;
    private int needPickNum;
    private int totalNum;

    public String getBarcode() {
        return barcode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public int getNeedPickNum() {
        return needPickNum;
    }

    public int getNum() {
        return num;
    }

    public int getPickId() {
        return pickId;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSpecCode() {
        return specCode;
    }

    public int getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecNo() {
        return specNo;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setNeedPickNum(int needPickNum) {
        this.needPickNum = needPickNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPickId(int pickId) {
        this.pickId = pickId;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
