/*
 * Describes one goods line of a supply order, the element type of SalesSupplyOrder's goodsList. It
 * carries the goods and spec identity, the batch and expiry, the source and target shelf
 * positions, and integer quantities such as needed, already supplied, lacking, down, up and stock.
 * It extends SmartGoodsInfo and overrides the goods, spec, batch, position, stock and unit-ratio
 * accessors it inherits, so each of them reads and writes a field declared here. Most accessors
 * are plain reads and writes. A few string getters replace null with an empty string, so callers
 * can compare or display those values without null checks.
 */
package com.telvodor.erp3.api.dto;

import android.text.TextUtils;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ShelvePositionDTO;

import java.io.Serializable;
import java.util.List;

public class SalesSupplyOrderDetail extends SmartGoodsInfo implements Serializable {

    /**
     * The quantity fields below are ints that read as 0 until set, with no check for negative
     * values.
     */
    private int alreadyNum;
    /**
     * Declared without private, like goodsName, goodsNo, imgUrl, shortName and the spec fields, so
     * same-package code can access them directly. The overriding getters and setters below all use
     * these fields.
     */
    String barcode;
    private int batchId;
    /**
     * May hold null until getBatchNo is first called, which stores an empty string in its place.
     */
    private String batchNo;
    private int cartSeat;
    private boolean defect;
    private int downNum;
    private int effectOrderCount;
    /**
     * getExpireDate applies the same null-to-empty replacement as getBatchNo.
     */
    private String expireDate;
    private boolean flag;
    private int fromPositionId;
    private String fromPositionNo;
    private String fromSortNo;
    String goodsName;
    String goodsNo;
    String imgUrl;
    private int lackNum;
    private int lackOrderCount;
    private int needNum;
    private boolean needPd;
    private int needSupplyNum;
    private int orderId;
    /**
     * Explicitly starts false; setOneToOneBarcode is its only writer and isOneToOneBarcode its
     * only reader.
     */
    private boolean isOneToOneBarcode = false;
    /**
     * List of ShelvePositionDTO entries, stored and returned by reference, so a caller that
     * changes the returned list changes this object's state. It is null until setPosition is
     * called.
     */
    List<ShelvePositionDTO> position;
    private int positionId;
    private String positionNo;
    private String possibleSourcePositionNo;
    private int preNum;
    private int recId;
    String shortName;
    private int sourceStockNum;
    String specCode;
    int specId;
    String specName;
    String specNo;
    /**
     * A boolean here, unlike the int status carried by SalesSupplyOrder, and read through
     * getStatus().
     */
    private boolean status;
    private int stockNum;
    private int supplyLevel;
    private int supplyOffShelfNum;
    private int toPositionId;
    private String toPositionNo;
    private int toPositionNum;
    /**
     * Held as a double, so ratios carry binary floating-point rounding.
     */
    private double unitRatio;
    private int upNum;
    private int zoneId;

    /**
     * @return 已补
     */
    public int getAlreadyNum() {
        return alreadyNum;
    }

    @Override
    public boolean isOneToOneBarcode() {
        return isOneToOneBarcode;
    }

    @Override
    public String getBarcode() {
        // Returns null until setBarcode is called; no empty-string default applies here, unlike
        // getBatchNo.
        return barcode;
    }

    @Override
    public int getBatchId() {
        return batchId;
    }

    @Override
    public String getBatchNo() {
        // Replaces a null batchNo with an empty string and keeps it, so this getter never returns
        // null and changes the object on that first read. A later setBatchNo(null) brings the null
        // back until the next read.
        if (batchNo == null)
            batchNo = "";

        return batchNo;
    }

    public int getCartSeat() {
        return cartSeat;
    }

    public boolean getDefect() {
        return defect;
    }

    public int getDownNum() {
        return downNum;
    }

    public int getEffectOrderCount() {
        return effectOrderCount;
    }

    @Override
    public String getExpireDate() {
        // Same null-to-empty rewrite as getBatchNo: the empty string is stored in the field, so
        // reading the value mutates the object.
        if (expireDate == null)
            expireDate = "";

        return expireDate;
    }

    public int getFromPositionId() {
        return fromPositionId;
    }

    public String getFromPositionNo() {
        // No empty-string default here, so this returns null until set, unlike getToPositionNo.
        return fromPositionNo;
    }

    public String getFromSortNo() {
        return fromSortNo;
    }

    @Override
    public String getGoodsName() {
        return goodsName;
    }

    @Override
    public String getGoodsNo() {
        return goodsNo;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    public int getLackNum() {
        return lackNum;
    }

    /**
     * 缺货单数
     */
    public int getLackOrderCount() {
        return lackOrderCount;
    }

    /**
     * @return 需补
     */
    public int getNeedNum() {
        return needNum;
    }

    public int getNeedSupplyNum() {
        return needSupplyNum;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<ShelvePositionDTO> getPosition() {
        return position;
    }

    @Override
    public int getPositionId() {
        return positionId;
    }

    @Override
    public String getPositionNo() {
        // TextUtils.isEmpty treats null and a zero-length string alike, so both come back as an
        // empty string. Unlike getBatchNo, the field itself is left unchanged, so a null stays
        // null.
        return TextUtils.isEmpty(positionNo) ? "" : positionNo;
    }

    public String getPossibleSourcePositionNo() {
        return possibleSourcePositionNo;
    }

    public int getPreNum() {
        return preNum;
    }

    public int getRecId() {
        return recId;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    public int getSourceStockNum() {
        return sourceStockNum;
    }

    @Override
    public String getSpecCode() {
        return specCode;
    }

    @Override
    public int getSpecId() {
        return specId;
    }

    @Override
    public String getSpecName() {
        return specName;
    }

    @Override
    public String getSpecNo() {
        return specNo;
    }

    public boolean getStatus() {
        return status;
    }

    @Override
    public int getStockNum() {
        return stockNum;
    }

    public int getSupplyLevel() {
        return supplyLevel;
    }

    public int getSupplyOffShelfNum() {
        return supplyOffShelfNum;
    }

    public int getToPositionId() {
        return toPositionId;
    }

    public String getToPositionNo() {
        // Only null is mapped to an empty string, and only in the returned value; the field keeps
        // whatever setToPositionNo stored.
        return toPositionNo == null ? "" : toPositionNo;
    }

    public int getToPositionNum() {
        return toPositionNum;
    }

    @Override
    public double getUnitRatio() {
        return unitRatio;
    }

    public int getUpNum() {
        return upNum;
    }

    public int getZoneId() {
        return zoneId;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isNeedPd() {
        return needPd;
    }

    public void setAlreadyNum(int alreadyNum) {
        this.alreadyNum = alreadyNum;
    }

    @Override
    public void setOneToOneBarcode(boolean oneToOneBarcode) {
        this.isOneToOneBarcode = oneToOneBarcode;
    }

    @Override
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    @Override
    public void setBatchNo(String batchNo) {
        // Accepts null, which getBatchNo turns into an empty string on the next read.
        this.batchNo = batchNo;
    }

    public void setCartSeat(int cartSeat) {
        this.cartSeat = cartSeat;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public void setEffectOrderCount(int effectOrderCount) {
        this.effectOrderCount = effectOrderCount;
    }

    @Override
    public void setExpireDate(String expireDate) {
        // A null stored here becomes an empty string at the next getExpireDate call.
        this.expireDate = expireDate;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setFromPositionId(int fromPositionId) {
        this.fromPositionId = fromPositionId;
    }

    public void setFromPositionNo(String fromPositionNo) {
        this.fromPositionNo = fromPositionNo;
    }

    public void setFromSortNo(String fromSortNo) {
        this.fromSortNo = fromSortNo;
    }

    @Override
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    @Override
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLackNum(int lackNum) {
        this.lackNum = lackNum;
    }

    public void setLackOrderCount(int lackOrderCount) {
        this.lackOrderCount = lackOrderCount;
    }

    public void setNeedNum(int needNum) {
        this.needNum = needNum;
    }

    public void setNeedPd(boolean needPd) {
        this.needPd = needPd;
    }

    public void setNeedSupplyNum(int needSupplyNum) {
        this.needSupplyNum = needSupplyNum;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setPosition(List<ShelvePositionDTO> position) {
        this.position = position;
    }

    @Override
    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    @Override
    public void setPositionNo(String positionNo) {
        // Accepts null or empty; getPositionNo returns either as an empty string.
        this.positionNo = positionNo;
    }

    public void setPossibleSourcePositionNo(String possibleSourcePositionNo) {
        this.possibleSourcePositionNo = possibleSourcePositionNo;
    }

    public void setPreNum(int preNum) {
        this.preNum = preNum;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    @Override
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSourceStockNum(int sourceStockNum) {
        this.sourceStockNum = sourceStockNum;
    }

    @Override
    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    @Override
    public void setSpecId(int specId) {
        this.specId = specId;
    }

    @Override
    public void setSpecName(String specName) {
        this.specName = specName;
    }

    @Override
    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setSupplyLevel(int supplyLevel) {
        this.supplyLevel = supplyLevel;
    }

    public void setSupplyOffShelfNum(int supplyOffShelfNum) {
        this.supplyOffShelfNum = supplyOffShelfNum;
    }

    public void setToPositionId(int toPositionId) {
        this.toPositionId = toPositionId;
    }

    public void setToPositionNo(String toPositionNo) {
        // Accepts null, which getToPositionNo reports as an empty string.
        this.toPositionNo = toPositionNo;
    }

    public void setToPositionNum(int toPositionNum) {
        this.toPositionNum = toPositionNum;
    }

    @Override
    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }
}
