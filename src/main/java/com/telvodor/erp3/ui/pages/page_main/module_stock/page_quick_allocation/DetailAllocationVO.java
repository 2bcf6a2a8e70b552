/*
 * Adds allocation-page data to the stock position detail type: a target position id and number, a
 * selection flag, a quantity, and goods display fields such as names, codes, barcode, unit,
 * provider and image URL. Only plain getters and setters act on these fields, with no checks or
 * derived values.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation;

import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpecPositionDetails;

public class DetailAllocationVO extends GoodsStockSpecPositionDetails {

    /**
     * Starts as an empty string rather than null, so the target position number can be displayed
     * or compared before one is chosen; the matching id starts at 0.
     */
    private String toPositionNo = "";
    /**
     * False until setSelect changes it; isSelect() reads it back.
     */
    private boolean isSelect;

    /**
     * Defaults to 0 and setNum accepts any int, including zero or negative values, since nothing
     * here checks the range.
     */
    private int num;
    /**
     * These string fields stay null until their setters are called, so display code must allow for
     * null.
     */
    private String barcode;
    private String goodsNo;
    private String shortName;
    private String specNo;
    private String specCode;
    private String specName;
    private String goodsName;
    private String unitName;

    /**
     * Defaults to 0 until setToPositionId is called, and is set independently of toPositionNo;
     * nothing keeps the two in step.
     */
    private int toPositionId;

    private String providerName;

    private String imgUrl;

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

    public int getNum() {
        return num;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getShortName() {

        return shortName;
    }

    public String getSpecCode() {
        return specCode;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecNo() {

        return specNo;
    }

    public int getToPositionId() {
        return toPositionId;
    }

    public String getToPositionNo() {
        return toPositionNo;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isSelect() {
        return isSelect;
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

    public void setNum(int num) {
        this.num = num;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    public void setToPositionId(int toPositionId) {
        this.toPositionId = toPositionId;
    }

    public void setToPositionNo(String toPositionNo) {
        this.toPositionNo = toPositionNo;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;

    }
}
