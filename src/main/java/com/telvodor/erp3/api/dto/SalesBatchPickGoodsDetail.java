/*
 * One goods line of a batch pick: which spec and goods it is, the position it is picked from, the
 * wanted and picked quantities, the stock on hand, and refund and defect flags. It keeps goodsNo,
 * specNo, barcode and similar values as its own fields instead of extending GoodsInfo.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class SalesBatchPickGoodsDetail implements Serializable {
    private String goodsName;
    private String specName;
    private String positionNo;
    /**
     * num and pickNum are separate counters. Nothing here keeps pickNum within num or derives one
     * from the other, so a line can hold num 5 and pickNum 7 if a caller sets them that way.
     */
    private int num;
    /**
     * positionId and positionNo are set independently, so nothing keeps the id and the number of
     * one position in step.
     */
    private int positionId;
    private int specId;
    private String goodsNo;
    private String specCode;
    private String specNo;
    private String barcode;
    private String shortName;
    private int pickNum;
    /**
     * Both boolean fields use get-prefixed accessors (getIsRefund, getDefect) rather than
     * is-prefixed ones. Under JavaBeans naming they therefore appear as properties named isRefund
     * and defect.
     */
    private boolean isRefund;
    /**
     * stockNum is stored separately from num and pickNum and is not compared with them here.
     */
    private int stockNum;
    private boolean defect;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getSpecNo() {
        return specNo;
    }

    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getPickNum() {
        return pickNum;
    }

    public void setPickNum(int pickNum) {
        this.pickNum = pickNum;
    }

    public boolean getIsRefund() {
        return isRefund;
    }

    public int getStockNum() {
        return stockNum;
    }

    public boolean getDefect() {
        return defect;
    }
    public void setIsRefund(boolean isRefund) {
        this.isRefund = isRefund;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

}
