/*
 * Flat record of goods text fields, such as names, numbers, spec and barcode, plus an image URL
 * and the ints pickNum, orderCount, targetId and stockNum, all filled by setters. It implements
 * Cloneable and overrides clone so callers get a field-by-field copy typed as BlindGoodsInfo
 * without a cast.
 */
package com.telvodor.erp3.api.dto.pick;

import java.io.Serializable;

public class BlindGoodsInfo implements Serializable, Cloneable {
    private String goodsName;
    private String shortName;
    private String goodsNo;
    private String merchantNo;
    private String specName;
    private String specCode;
    private String barcode;
    /**
     * Ints default to 0, so an unset pickNum, orderCount, targetId or stockNum cannot be told
     * apart from a real zero.
     */
    private int pickNum;
    private String imgUrl;
    private int orderCount;
    private int targetId;
    private int stockNum;

    public String getGoodsName() {
        return goodsName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecCode() {
        return specCode;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getPickNum() {
        return pickNum;
    }

    public void setPickNum(int pickNum) {
        this.pickNum = pickNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getStockNum() {
        return stockNum;
    }

    /**
     * Object.clone copies every field, and since the fields are Strings and ints and Strings are
     * immutable, calling a setter on the copy never affects the original, nor the other way round.
     */
    @Override
    public BlindGoodsInfo clone() {
        try {
            return (BlindGoodsInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable, and wrapping in AssertionError
            // keeps the checked exception out of the signature.
            throw new AssertionError(e);
        }
    }
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

}
