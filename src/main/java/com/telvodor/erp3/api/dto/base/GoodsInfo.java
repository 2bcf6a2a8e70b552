/*
 * Shared base for goods records. It holds identification (goods and spec ids, numbers, names,
 * barcode), units and their ratio, batch and expiry, validity settings, dimensions, six free
 * props, serial numbers and unique codes. Fields are protected, and subclasses such as
 * GoodsPositionCapacity and StockSpecInfo assign them directly in their own setters. It extends
 * BaseObservable and is Cloneable, and its clone gives a shallow copy of every field, including
 * those of subclasses.
 */
package com.telvodor.erp3.api.dto.base;

import androidx.databinding.BaseObservable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GoodsInfo extends BaseObservable implements Serializable, Cloneable {
    protected String auxUnitName;
    protected int containNum;
    protected int mainContainNum;
    protected int batchId;
    protected String expireDate;
    /**
     * snType is a plain int, and no code here limits it to particular values.
     */
    protected int snType;
    protected int specId;
    protected String unitName;
    protected String barcode;
    protected String goodsNo;
    protected String goodsName;
    protected String specNo;
    protected String specName;
    protected String specCode;
    protected String imgUrl;
    protected String batchNo;
    protected String shortName;
    protected boolean oneToOneBarcode;
    /**
     * scanType and type are bytes, so each holds values from -128 to 127 only.
     */
    protected byte scanType;
    /**
     * unitRatio is a double stored as given, and no conversion between unitName and auxUnitName is
     * done here.
     */
    protected double unitRatio;
    protected int validityDays;
    /**
     * validityDays and validityType are stored as given, and no expiry or produce date is computed
     * from them here.
     */
    protected int validityType;
    protected String goodsProp1;
    protected int targetId;
    protected byte type;
    /**
     * The dimensions are Strings, not numbers, so any parsing or unit handling is left to callers.
     */
    protected String weight;
    protected String length;
    protected String width;
    protected String height;
    protected int goodsId;
    protected String produceDate;
    protected String prop1;
    protected String prop2;
    protected String prop3;
    protected String prop4;
    protected String prop5;
    protected String prop6;
    protected String goodsLabelNames;
    protected String snNo;
    /**
     * snList starts as an empty ArrayList, so getSnList returns a list until setSnList(null) is
     * called. goodsUniqueList and uniqueNoSet start as null.
     */
    protected List<String> snList = new ArrayList<>();
    protected String brandName;
    protected List<String> goodsUniqueList;
    protected String baseUnitName;
    protected Set<String> uniqueNoSet;

    public String getAuxUnitName() {
        return auxUnitName;
    }

    public void setAuxUnitName(String auxUnitName) {
        this.auxUnitName = auxUnitName;
    }

    public int getContainNum() {
        return containNum;
    }

    public void setContainNum(int containNum) {
        this.containNum = containNum;
    }

    public int getMainContainNum() {
        return mainContainNum;
    }

    public void setMainContainNum(int mainContainNum) {
        this.mainContainNum = mainContainNum;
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

    public int getSnType() {
        return snType;
    }

    public void setSnType(int snType) {
        this.snType = snType;
    }

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isOneToOneBarcode() {
        return oneToOneBarcode;
    }

    public void setOneToOneBarcode(boolean oneToOneBarcode) {
        this.oneToOneBarcode = oneToOneBarcode;
    }

    public byte getScanType() {
        return scanType;
    }

    public void setScanType(byte scanType) {
        this.scanType = scanType;
    }

    public double getUnitRatio() {
        return unitRatio;
    }

    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
    }

    public int getValidityDays() {
        return validityDays;
    }

    public void setValidityDays(int validityDays) {
        this.validityDays = validityDays;
    }

    public int getValidityType() {
        return validityType;
    }

    public void setValidityType(int validityType) {
        this.validityType = validityType;
    }

    public String getGoodsProp1() {
        return goodsProp1;
    }

    public void setGoodsProp1(String goodsProp1) {
        this.goodsProp1 = goodsProp1;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public byte getType() {
        return type;
    }

    public String getWeight() {
        return weight;
    }

    public String getLength() {
        return length;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public String getProp1() {
        return prop1;
    }

    public String getProp2() {
        return prop2;
    }

    public String getProp3() {
        return prop3;
    }

    public String getProp4() {
        return prop4;
    }

    public String getProp5() {
        return prop5;
    }

    public String getProp6() {
        return prop6;
    }

    public String getGoodsLabelNames() {
        return goodsLabelNames;
    }

    public String getSnNo() {
        return snNo;
    }

    public List<String> getSnList() {
        return snList;
    }

    /**
     * Stores the given list reference itself, so later changes made by the caller show up in this
     * object.
     */
    public void setSnList(List<String> snList) {
        this.snList = snList;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<String> getGoodsUniqueList() {
        return goodsUniqueList;
    }

    public String getBaseUnitName() {
        return baseUnitName;
    }

    public void setBaseUnitName(String baseUnitName) {
        this.baseUnitName = baseUnitName;
    }

    public Set<String> getUniqueNoSet() {
        return uniqueNoSet;
    }

    /**
     * Object.clone copies each field by value. Strings and primitives are unaffected, but snList,
     * goodsUniqueList and uniqueNoSet end up shared, so adding a serial number to the copy's
     * snList also adds it to the original's. The class implements Cloneable, so the catch cannot
     * be reached, and it converts the checked exception into an AssertionError.
     */
    @Override
    public GoodsInfo clone() {
        try {
            return (GoodsInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Empties the set in place rather than replacing it. A clone sharing the same set is therefore
     * emptied too, and a null set is left null without error.
     */
    public void clearUniqueNoSet() {
        if (uniqueNoSet != null) {
            uniqueNoSet.clear();
        }
    }
    public void setType(byte type) {
        this.type = type;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setProp1(String prop1) {
        this.prop1 = prop1;
    }

    public void setProp2(String prop2) {
        this.prop2 = prop2;
    }

    public void setProp3(String prop3) {
        this.prop3 = prop3;
    }

    public void setProp4(String prop4) {
        this.prop4 = prop4;
    }

    public void setProp5(String prop5) {
        this.prop5 = prop5;
    }

    public void setProp6(String prop6) {
        this.prop6 = prop6;
    }

    public void setGoodsLabelNames(String goodsLabelNames) {
        this.goodsLabelNames = goodsLabelNames;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setGoodsUniqueList(List<String> goodsUniqueList) {
        this.goodsUniqueList = goodsUniqueList;
    }

    /**
     * Stores the given set reference itself, so clearUniqueNoSet later empties the caller's set as
     * well.
     */
    public void setUniqueNoSet(Set<String> uniqueNoSet) {
        this.uniqueNoSet = uniqueNoSet;
    }

}
