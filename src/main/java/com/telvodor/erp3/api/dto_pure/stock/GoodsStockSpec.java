/*
 * Describes a goods spec with its total stock and a list of per-position details, plus unit, image
 * and shelf-life settings. It is a plain holder: stockNum is set on its own and never summed from
 * details here, so the two can disagree if filled inconsistently.
 */
package com.telvodor.erp3.api.dto_pure.stock;

import java.io.Serializable;
import java.util.List;

public class GoodsStockSpec implements Serializable {
    /**
     * Label names come as one string, and this class does not split them.
     */
    private String goodsLabelNames;
    private int specId;
    private String goodsName;
    private String shortName;
    private String goodsNo;
    private String specNo;
    private String specName;
    private String specCode;
    /**
     * A primitive, so a spec with no stock set reads 0, the same as one whose stock is truly zero.
     */
    private int stockNum;
    private String imgUrl;
    private String unitName;
    /**
     * Null until setDetails. The setter keeps the caller's list, so later edits to it show through
     * this object, and getDetails hands out that same list.
     */
    private List<GoodsStockSpecPositionDetails> details;
    /**
     * A double that reads 0.0 when unset, and no unit conversion is done in this class.
     */
    private double unitRatio;
    /**
     * Shelf-life settings as raw ints, with no meaning assigned here and no derived expiry date.
     */
    private int validityDays;
    private int validityType;

    public String getGoodsLabelNames() {
        return goodsLabelNames;
    }

    public int getSpecId() {
        return specId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getSpecNo() {
        return specNo;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecCode() {
        return specCode;
    }

    public int getStockNum() {
        return stockNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUnitName() {
        return unitName;
    }

    public List<GoodsStockSpecPositionDetails> getDetails() {
        return details;
    }

    public double getUnitRatio() {
        return unitRatio;
    }

    public int getValidityDays() {
        return validityDays;
    }

    public int getValidityType() {
        return validityType;
    }
    public void setGoodsLabelNames(String goodsLabelNames) {
        this.goodsLabelNames = goodsLabelNames;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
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

    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setDetails(List<GoodsStockSpecPositionDetails> details) {
        this.details = details;
    }

    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
    }

    public void setValidityDays(int validityDays) {
        this.validityDays = validityDays;
    }

    public void setValidityType(int validityType) {
        this.validityType = validityType;
    }

}
