/*
 * Holds the identity fields of a goods item: a target id plus name, short name, goods and spec
 * numbers, spec name and code, and barcode. It only stores these values, and it neither extends
 * GoodsInfo nor checks any field.
 */
package com.telvodor.erp3.api.dto_pure.goods;

import java.io.Serializable;

public class PackageGoodsInfo implements Serializable {
    /**
     * An int that reads 0 when unset, and nothing here says what kind of record it points to.
     */
    private int targetId;
    private String goodsName;
    /**
     * Only text, with no format or check-digit validation here.
     */
    private String barcode;
    private String shortName;
    private String goodsNo;
    private String specNo;
    private String specName;
    private String specCode;

    public int getTargetId() {
        return targetId;
    }

    public String getGoodsName() {
        return goodsName;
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
    public void setTargetId(int targetId) {
        this.targetId = targetId;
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

}
