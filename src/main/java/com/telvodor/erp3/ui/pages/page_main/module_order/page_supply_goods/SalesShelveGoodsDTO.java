/*
 * Holds one goods line of a shelving order: item and spec text, batch and expiry, quantities moved
 * up and down, source and target position ids, cart seat and a list of positions. It is a plain
 * bean. Its fields are package-private, so code in the same package can also reach them directly.
 * Two getters, for expiry date and batch number, replace a missing value with an empty string and
 * store it back, so callers reading those two get no null. Java serialization can write a whole
 * instance as long as the position list it holds can be serialized too.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@Keep
public class SalesShelveGoodsDTO implements Serializable {

    /**
     * These strings stay null until set; only expireDate and batchNo get an empty-string default,
     * and only when their getters run.
     */
    String imgUrl, goodsNo, goodsName, shortName, specCode, specName, barcode, specNo, goodsLabelNames, batchNo,expireDate;
    /**
     * Int fields are zero when never set, so a zero id or count here cannot be told apart from an
     * absent one.
     */
    int supplyLevel, validityDays, orderId, specId, upNum, downNum, fromPositionId, toPositionId, batchId/*商品批次id*/,cartSeat;
    double unitRatio;
    /**
     * 有效期范围
     */
    int validityType;
    /**
     * 是否存在残次
     */
    boolean defect;
    /**
     * Holds the exact list reference passed to the setter, with no copy, and is null until set.
     */
    List<ShelvePositionDTO> position;

    /**
     * StringUtils.isEmpty is true for both null and "", so a null expireDate is written back as ""
     * on the first read; calling this getter therefore changes the field.
     */
    public String getExpireDate() {
        if (StringUtils.isEmpty(expireDate))
            expireDate = "";
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getCartSeat() {
        return cartSeat;
    }

    public void setCartSeat(int cartSeat) {
        this.cartSeat = cartSeat;
    }

    /**
     * Only null is replaced here; an existing empty string passes through unchanged, and the
     * default is stored back into the field as in getExpireDate.
     */
    public String getBatchNo() {
        if (batchNo == null)
            batchNo = "";
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    /**
     * Returns the stored reference, so changes made to the returned list change this object's
     * data.
     */
    public List<ShelvePositionDTO> getPosition() {
        return position;
    }

    public void setPosition(List<ShelvePositionDTO> position) {
        this.position = position;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getDownNum() {
        return downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsLabelNames() {
        return goodsLabelNames;
    }

    public void setGoodsLabelNames(String goodsLabelNames) {
        this.goodsLabelNames = goodsLabelNames;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getFromPositionId() {
        return fromPositionId;
    }

    public void setFromPositionId(int fromPositionId) {
        this.fromPositionId = fromPositionId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public int getToPositionId() {
        return toPositionId;
    }

    public void setToPositionId(int toPositionId) {
        this.toPositionId = toPositionId;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public double getUnitRatio() {
        return unitRatio;
    }

    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
    }

    public String getSpecNo() {
        return specNo;
    }

    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    public int getSupplyLevel() {
        return supplyLevel;
    }

    public void setSupplyLevel(int supplyLevel) {
        this.supplyLevel = supplyLevel;
    }
}
