/*
 * Plain mutable holder for one stock-out order awaiting check: ids, logistics number and name,
 * goods and spec names and codes, a barcode, an image URL and an int mask. It has no logic; each
 * field has one getter and setter pair.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_wait_check;

/**
 * A stock-out order of a pick order still waiting for single-goods check.
 */
public class WaitCheckOrderDto {
    /**
     * A primitive, so an unset id reads 0 rather than null, and an unset id cannot be told from id
     * 0.
     */
    private int stockoutId;
    /**
     * This and the String fields below start null and stay null until their setters run.
     */
    private String logisticsNo;
    private String logisticsName;
    private String goodsName;
    private String shortName;
    private String goodsNo;
    private String specNo;
    private String specName;
    private String specCode;
    private String barcode;
    private String imgUrl;
    /**
     * Kept as the raw int it is given; no bit of it is tested in this class, so its meaning lies
     * with the code that sets and reads it.
     */
    private int wmsBehaviourMask;

    public int getStockoutId() {
        return stockoutId;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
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

    public int getWmsBehaviourMask() {
        return wmsBehaviourMask;
    }

    public void setWmsBehaviourMask(int wmsBehaviourMask) {
        this.wmsBehaviourMask = wmsBehaviourMask;
    }
}
