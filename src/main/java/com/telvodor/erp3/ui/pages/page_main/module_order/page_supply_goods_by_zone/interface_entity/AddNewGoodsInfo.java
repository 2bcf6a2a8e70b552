/*
 * Holds the data for one goods line: identity and naming, batch, source position, stock and down
 * quantities, and target zone, exposed through plain getters and setters with no validation or
 * logic. Unset fields keep Java defaults: null strings, zero numbers and false for needPd.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.interface_entity;

import androidx.annotation.Keep;

@Keep
public class AddNewGoodsInfo {

    private String barcode;
    private int batchId;
    private String batchNo;
    /**
     * Kept apart from stockNum; nothing in this class limits one against the other.
     */
    private int downNum;
    private String expireDate;
    /**
     * The source position is stored both as an id and as a position number, and the two are set
     * independently.
     */
    private int fromPositionId;
    private String fromPositionNo;
    private String goodsName;
    private String goodsNo;
    private String imgUrl;
    private boolean needPd;
    private String shortName;
    private String specCode;
    private int specId;
    private String specName;
    private String specNo;
    private int stockNum;
    /**
     * The target zone is likewise stored both as an id and as a number.
     */
    private int toZoneId;
    private String toZoneNo;


    public String getBarcode() {
        return barcode;
    }

    public int getBatchId() {
        return batchId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public int getDownNum() {
        return downNum;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getFromPositionId() {
        return fromPositionId;
    }

    public String getFromPositionNo() {
        return fromPositionNo;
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

    public int getToZoneId() {
        return toZoneId;
    }

    public String getToZoneNo() {
        return toZoneNo;
    }

    /**
     * The boolean getter uses the "is" prefix, which is the JavaBeans form that name-based
     * property tools look for.
     */
    public boolean isNeedPd() {
        return needPd;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFromPositionId(int fromPositionId) {
        this.fromPositionId = fromPositionId;
    }

    public void setFromPositionNo(String fromPositionNo) {
        this.fromPositionNo = fromPositionNo;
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

    public void setNeedPd(boolean needPd) {
        this.needPd = needPd;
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

    public void setToZoneId(int toZoneId) {
        this.toZoneId = toZoneId;
    }

    public void setToZoneNo(String toZoneNo) {
        this.toZoneNo = toZoneNo;
    }
}
