/*
 * Plain data row for one goods line: identity and name text, a quantity, a provider with its
 * choice list, stock counts, pack counts, a unit ratio, a storage position with its counts, and a
 * remark. Every member is a field with a plain getter and setter; nothing validates or derives one
 * value from another. Numbers start at 0, text and the provider list at null, until a setter runs.
 */
package com.telvodor.erp3.vo;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.local.ProviderInfo;

import java.util.List;

public class PurchaseReturnGoodsVO extends GoodsInfo {
    /**
     * Plain int: 0 both before it is set and when it is set to 0, so 0 can't be told apart from
     * unset.
     */
    private int specId;
    private String goodsName;
    private String shortName;
    private String goodsNo;
    private String specNo;
    private String specName;
    private String specCode;
    private String barcode;
    /**
     * No setter checks sign or range; a negative count is stored as given.
     */
    private int num;
    private int providerId;
    /**
     * Null until setProviderList runs.
     */
    private List<ProviderInfo> providerList;
    private int stockNum;
    private int availableNum;
    private int stockOutNum;
    private int containNum;
    private int mainContainNum;
    /**
     * Held as a double, unlike the int counts, so a ratio can be fractional; nothing guards
     * against 0 before a caller divides by it.
     */
    private double unitRatio;
    private int positionId;
    private String positionNo;
    private int positionNum;
    private int positionAvailableNum;
    /**
     * Free text, stored exactly as set, null included.
     */
    private String remark;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes through it show in this object.
     */
    public List<ProviderInfo> getProviderList() {
        return providerList;
    }

    /**
     * Stores the reference it is given without copying; later changes the caller makes to that
     * list show here too.
     */
    public void setProviderList(List<ProviderInfo> providerList) {
        this.providerList = providerList;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * Kept apart from stockNum; neither is derived from the other in this class.
     */
    public int getAvailableNum() {
        return availableNum;
    }

    public void setAvailableNum(int availableNum) {
        this.availableNum = availableNum;
    }

    public int getStockOutNum() {
        return stockOutNum;
    }

    public void setStockOutNum(int stockOutNum) {
        this.stockOutNum = stockOutNum;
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

    public double getUnitRatio() {
        return unitRatio;
    }

    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public int getPositionNum() {
        return positionNum;
    }

    public void setPositionNum(int positionNum) {
        this.positionNum = positionNum;
    }

    /**
     * Set independently of positionNum; no setter keeps the two consistent.
     */
    public int getPositionAvailableNum() {
        return positionAvailableNum;
    }

    public void setPositionAvailableNum(int positionAvailableNum) {
        this.positionAvailableNum = positionAvailableNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
