/*
 * Describes one goods item to pick. It covers identifying codes and names, the stock-out it
 * belongs to, the target and per-batch counts, shelf-life days, serial and scan types, and two
 * type values. It is a Serializable bean with no constructor, so string fields start null and int
 * fields start 0.
 */
package com.telvodor.erp3.api.dto_pure.pick;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping fields changes it, and forms serialized under the old shape then no longer read back.
 */
public class SingleGoodsDetail implements Serializable{
    private String barcode; //商品条码
    private String imgUrl; //图片地址
    private String shortName; //商品简称
    private String goodsName; //商品名称
    private String specNo; //商家编码
    private String goodsNo; //平台商品编码
    private String specCode; //国际条码
    private String specName; //规格名称
    private int stockoutId; //出库单recId
    private String stockoutNo; //出库单号
    private String logisticsNo; //物流编码
    /**
     * Nothing here keeps containNum and targetNum consistent with each other; callers must check
     * any limit.
     */
    private int targetNum; //应拣数量
    private int containNum; //该批次含该商品数量
    private int validityDays; //保质期
    /**
     * snType and scanType are unlabelled codes, stored and returned without checking.
     */
    private int snType; //序列号类型
    private int scanType; //扫描类型
    private int specId; //商品明细recId
    private String merchantNo; //自定义编号
    /**
     * goodsType is a String, while type below is an int; nothing here converts between them or
     * checks that they agree.
     */
    private String goodsType; //组合商品类型
    private int type;

    /**
     * Each getter returns the stored value as is, with no defaulting or formatting.
     */
    public String getBarcode() {
        return barcode;
    }

    public int getContainNum() {
        return containNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public int getScanType() {
        return scanType;
    }

    public String getShortName() {
        return shortName;
    }

    public int getSnType() {
        return snType;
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

    public int getStockoutId() {
        return stockoutId;
    }

    public String getStockoutNo() {
        return stockoutNo;
    }

    public int getTargetNum() {
        return targetNum;
    }

    public int getType() {
        return type;
    }

    public int getValidityDays() {
        return validityDays;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setContainNum(int containNum) {
        this.containNum = containNum;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSnType(int snType) {
        this.snType = snType;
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

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public void setStockoutNo(String stockoutNo) {
        this.stockoutNo = stockoutNo;
    }

    public void setTargetNum(int targetNum) {
        this.targetNum = targetNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValidityDays(int validityDays) {
        this.validityDays = validityDays;
    }
}
