/*
 * Serializable description of one goods item at spec and batch level. Goods and short names, goods
 * and spec numbers, spec name and code, barcode and image URL are strings. Spec id, batch id and
 * contain count are ints, while the batch number and expiry date are kept as strings. Every field
 * is reached through a plain getter and setter that stores the value unchanged.
 */
package com.telvodor.erp3.api.new_base;

import java.io.Serializable;

public class NewGoodsInfo implements Serializable {
    private String goodsName;
    private String shortName;
    private String goodsNo;
    private String specNo;
    private String specName;
    private String specCode;
    private String barcode;
    private String imgUrl;
    /**
     * Numeric spec id kept alongside the string specNo; the two are set independently and never
     * cross-checked.
     */
    private int specId;
    private String batchNo;
    /**
     * Expiry date is a string, so no format or date validation happens here, and comparing two
     * values compares text, not dates.
     */
    private String expireDate;
    private int batchId;
    /**
     * Int count that reads 0 when unset; there is no range check, so a negative value is kept as
     * given.
     */
    private int containNum;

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

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public int getContainNum() {
        return containNum;
    }
    public void setContainNum(int containNum) {
        this.containNum = containNum;
    }

}
