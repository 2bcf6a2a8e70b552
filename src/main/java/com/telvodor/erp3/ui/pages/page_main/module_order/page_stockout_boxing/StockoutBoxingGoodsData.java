/*
 * Serializable row model with suite-level fields and a list of PackGoodsDataVo lines; the
 * accessors store and return values exactly as given. The list getter and setter pass the list
 * reference itself, so changes made through getPackGoodsDataList alter this object, and the field
 * stays null until it is set. Serialization succeeds only if the list's runtime type and every
 * element in it are serializable too.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import java.io.Serializable;
import java.util.List;

/**
 * A boxing row of a JIT order: a suite (suiteId not 0) or the single goods with suiteId 0.
 */
public class StockoutBoxingGoodsData implements Serializable {
    private int suiteId;
    private String suiteNo;
    private String suiteName;
    private String shortName;
    private String barcode;
    private String imgUrl;
    /**
     * Suite-level counter, kept apart from any counts the goods lines hold.
     */
    private int suitCurrentPackedNum;
    private List<PackGoodsDataVo> packGoodsDataList;

    public int getSuiteId() {
        return suiteId;
    }

    public void setSuiteId(int suiteId) {
        this.suiteId = suiteId;
    }

    public String getSuiteNo() {
        return suiteNo;
    }

    public void setSuiteNo(String suiteNo) {
        this.suiteNo = suiteNo;
    }

    public String getSuiteName() {
        return suiteName;
    }

    public void setSuiteName(String suiteName) {
        this.suiteName = suiteName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getSuitCurrentPackedNum() {
        return suitCurrentPackedNum;
    }

    public void setSuitCurrentPackedNum(int suitCurrentPackedNum) {
        this.suitCurrentPackedNum = suitCurrentPackedNum;
    }

    public List<PackGoodsDataVo> getPackGoodsDataList() {
        return packGoodsDataList;
    }

    public void setPackGoodsDataList(List<PackGoodsDataVo> packGoodsDataList) {
        this.packGoodsDataList = packGoodsDataList;
    }
}
