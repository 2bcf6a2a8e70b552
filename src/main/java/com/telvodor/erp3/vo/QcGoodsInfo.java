/*
 * Serializable data row for one goods line of a quality check: identity and name text, a batch
 * with an expiry date kept as text, a defect flag, a checked count, a position and a pack count.
 * Each field has a plain getter and setter with no validation, so it can travel whole inside an
 * Intent or Bundle.
 */
package com.telvodor.erp3.vo;

import java.io.Serializable;

public class QcGoodsInfo implements Serializable {
    private int specId;
    private String goodsName;
    private String shortName;
    private String goodsNo;
    private String specNo;
    private String specName;
    private String specCode;
    private String barcode;
    /**
     * 0 until set; no check ties it to expireDate.
     */
    private int batchId;
    /**
     * Kept as the text it was given; nothing here parses or checks its format.
     */
    private String expireDate;
    /**
     * Defaults to false, so a line counts as not defective unless set.
     */
    private boolean defect;
    /**
     * Plain int with no range check; negatives are stored as given.
     */
    private int qcNum;
    private int qcPositionId;
    private int mainContainNum;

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

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public int getQcNum() {
        return qcNum;
    }

    public void setQcNum(int qcNum) {
        this.qcNum = qcNum;
    }

    public int getQcPositionId() {
        return qcPositionId;
    }

    public void setQcPositionId(int qcPositionId) {
        this.qcPositionId = qcPositionId;
    }

    public int getMainContainNum() {
        return mainContainNum;
    }

    public void setMainContainNum(int mainContainNum) {
        this.mainContainNum = mainContainNum;
    }
}
