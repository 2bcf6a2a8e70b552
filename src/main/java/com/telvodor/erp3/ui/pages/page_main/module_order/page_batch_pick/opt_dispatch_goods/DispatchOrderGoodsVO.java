/*
 * Serializable holder for one goods line on a dispatch or pick screen. It carries location text,
 * goods and spec identifiers, display text, quantities, batch data, a defect flag and a list
 * index. It contains no logic. Every accessor reads or writes a single field directly.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods;

import java.io.Serializable;

/**
 * Serializable allows an instance to be stored in a Bundle or Intent as one object.
 */
public class DispatchOrderGoodsVO implements Serializable {
    /**
     * positionNo and possiblePosition are separate fields and nothing here links them. Each has to
     * be set on its own.
     */
    private String positionNo;

    private String possiblePosition;

    private String goodsNo;

    private String barcode;

    private String goodsName;

    private String specName;

    private String specNo; /*规格码*/

    private String specCode; /*商家编码*/

    private String imgUrl;

    private int specId;

    private String unitName;

    /**
     * num and pickNum are independent ints with no check between them. Both default to 0 and can
     * be set to negative values.
     */
    private int num;

    private int pickNum;

    /**
     * Batch fields default to 0 or null when no batch is set. Nothing here forces batchId, batchNo
     * and expireDate to agree with one another.
     */
    private int batchId;

    private String batchNo;

    private String expireDate;
    private String auxName;
    private String shortName;

    /**
     * snType is a plain int. No allowed values are defined or checked in this class.
     */
    private int snType;

    /**
     * Defaults to false until setDefect is called.
     */
    private boolean defect;

    /**
     * Has package-private access, so classes in the same package can change index directly as well
     * as through setIndex.
     */
    int index;

    /**
     * The accessors below do no validation or copying. Null strings and any int values are stored
     * and returned exactly as given.
     */
    public String getAuxName() {
        return auxName;
    }

    public String getBarcode() {
        return barcode;
    }

    public int getBatchId() {
        return batchId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getExpireDate() {
        return expireDate;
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

    public int getIndex() {
        return index;
    }

    public int getNum() {
        return num;
    }

    public int getPickNum() {
        return pickNum;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public String getPossiblePosition() {
        return possiblePosition;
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

    public String getUnitName() {
        return unitName;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setAuxName(String auxName) {
        this.auxName = auxName;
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

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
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

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPickNum(int pickNum) {
        this.pickNum = pickNum;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setPossiblePosition(String possiblePosition) {
        this.possiblePosition = possiblePosition;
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

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
