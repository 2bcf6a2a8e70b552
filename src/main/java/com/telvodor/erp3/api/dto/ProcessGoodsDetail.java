/*
 * Holds the details of one goods item as a serializable bean: goods and spec identifiers, display
 * text, a retail price, and integer counts for planned, processed, outgoing, stocked and bad
 * quantities. Every accessor reads or writes a single field, except getProcessTime. That getter
 * works its value out from stockNum, badNum and onceNum each time it is called. Callers fill the
 * bean through the setters and read it back through the getters.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class ProcessGoodsDetail implements Serializable {

    private int alreadyBadNum;
    private int badInNum;
    private int badNum;
    private String barcode;
    private String goodsName;
    private String goodsNo;
    private String imgUrl;
    /**
     * Read by isProduct() and written by setProduct(), so JavaBeans introspection names this
     * property product, not isProduct.
     */
    private boolean isProduct;
    /**
     * Divisor in getProcessTime, so it must be non-zero before that getter is called.
     */
    private int onceNum;
    private int outNum;
    private int planNum;
    private int processNum;
    private int processTime;
    private int recId;
    /**
     * Held as a double, so prices carry binary floating-point rounding rather than exact decimal
     * amounts.
     */
    private double retailPrice;
    private String shortName;
    private String specCode;
    private int specId;
    private String specName;
    private String specNo;
    private int stockNum;

    public int getAlreadyBadNum() {
        return alreadyBadNum;
    }

    public int getBadInNum() {
        return badInNum;
    }

    public int getBadNum() {
        return badNum;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getOnceNum() {
        return onceNum;
    }

    public int getOutNum() {
        return outNum;
    }

    public int getPlanNum() {
        return planNum;
    }

    public int getProcessNum() {
        return processNum;
    }

    /**
     * Computed on each call as (stockNum - badNum) / onceNum with int division, which truncates
     * toward zero: stockNum 10, badNum 1 and onceNum 4 give 9 / 4 = 2. An onceNum of 0 makes the
     * division throw ArithmeticException. A badNum above stockNum yields a negative result, for
     * example (3 - 5) / 2 = -1.
     */
    public int getProcessTime() {
        return (stockNum - badNum) / onceNum;
    }

    public int getRecId() {
        return recId;
    }

    public double getRetailPrice() {
        return retailPrice;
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

    public int getStockNum() {
        return stockNum;
    }

    public boolean isProduct() {
        return isProduct;
    }

    public void setAlreadyBadNum(int alreadyBadNum) {
        this.alreadyBadNum = alreadyBadNum;
    }

    public void setBadInNum(int badInNum) {
        this.badInNum = badInNum;
    }

    public void setBadNum(int badNum) {
        this.badNum = badNum;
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

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOnceNum(int onceNum) {
        this.onceNum = onceNum;
    }

    public void setOutNum(int outNum) {
        this.outNum = outNum;
    }

    public void setPlanNum(int planNum) {
        this.planNum = planNum;
    }

    public void setProcessNum(int processNum) {
        this.processNum = processNum;
    }

    public void setProcessTime(int time) {
        processTime = time;
    }

    public void setProduct(boolean product) {
        isProduct = product;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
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

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }
}
