/*
 * Serializable holder for one goods line: identifiers, display texts, an image address and three
 * counts, reachable only through plain getters and setters. No setter checks its input, so counts
 * can be negative and strings stay null until set. Default Java serialization applies, with a
 * version id computed from the class, so adding or renaming fields stops older serialized copies
 * from being read back. StockoutBoxingGoodsData lists PackGoodsDataVo, not this type.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import java.io.Serializable;

/**
 * One goods line of a JIT pack order; suiteNum is its count in one suite.
 */
public class PackGoodsDataDto implements Serializable {
    /**
     * Ints start at 0, so an id that was never set cannot be told apart from an explicit 0.
     */
    private int specId;
    private int srcOrderDetailId;
    private String goodsName;
    private String shortName;
    private String goodsNo;
    private String specNo;
    private String specName;
    private String specCode;
    private String barcode;
    private String imgUrl;
    /**
     * The three counts are independent; nothing here keeps packedNum within num or ties either of
     * them to suiteNum.
     */
    private int num;
    private int packedNum;
    private int suiteNum;

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public int getSrcOrderDetailId() {
        return srcOrderDetailId;
    }

    public void setSrcOrderDetailId(int srcOrderDetailId) {
        this.srcOrderDetailId = srcOrderDetailId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getSpecNo() {
        return specNo;
    }

    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPackedNum() {
        return packedNum;
    }

    public void setPackedNum(int packedNum) {
        this.packedNum = packedNum;
    }

    public int getSuiteNum() {
        return suiteNum;
    }

    public void setSuiteNum(int suiteNum) {
        this.suiteNum = suiteNum;
    }
}
