/*
 * Mutable holder for one goods spec during SC code stock-out. It carries identity and display
 * fields, a price, a provider, a single SC code and a list of SC codes, each with a getter and
 * setter. Nothing ties scCode to scCodeList or rejects duplicate codes. The list starts empty
 * rather than null, but setScCodeList accepts any list, null included.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout;

import com.telvodor.erp3.local.ProviderInfo;

import java.util.ArrayList;
import java.util.List;

public class ScCodeStockoutGoodsInfo {

    private int specId;
    private String goodsName;
    private String shortName;
    private String goodsNo;
    private String specNo;
    private String specName;
    private String specCode;
    private String barcode;
    private String imgUrl;
    /**
     * Stored as a double, so sums of prices can carry binary rounding error.
     */
    private double price;
    private String scCode;
    private ProviderInfo providerInfo;
    /**
     * getScCodeList returns this list itself, so codes that callers add change this object
     * directly.
     */
    private List<String> scCodeList = new ArrayList<>();

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getScCode() {
        return scCode;
    }

    public void setScCode(String scCode) {
        this.scCode = scCode;
    }

    public ProviderInfo getProviderInfo() {
        return providerInfo;
    }

    public void setProviderInfo(ProviderInfo providerInfo) {
        this.providerInfo = providerInfo;
    }

    public List<String> getScCodeList() {
        return scCodeList;
    }

    public void setScCodeList(List<String> scCodeList) {
        this.scCodeList = scCodeList;
    }
}
