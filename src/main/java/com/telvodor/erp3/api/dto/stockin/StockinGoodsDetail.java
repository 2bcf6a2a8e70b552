/*
 * Holds one goods line of a stock-in: expected, entered, stock-in, stockout and delivered counts,
 * batch and position details, serial numbers, a provider goods number, a remark, a pack number, a
 * map from pack numbers to counts, and several boolean flags. getDetails, getPosition,
 * getSnCodeList and getStockoutIdList create and keep an empty list when their field is null, so
 * callers can add to them directly. StockinOrder carries a list of these, and PurchaseGoodDetail
 * overrides several of these accessors with its own fields.
 */
package com.telvodor.erp3.api.dto.stockin;

import com.telvodor.erp3.api.dto.PurchaseBatchDetail;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockinGoodsDetail extends SmartGoodsInfo implements Serializable {
    private List<PurchaseBatchDetail> batchList;
    private List<StockDetail> details;
    private int recId;
    private int expectNum;
    private boolean isHasMoreThanOneDate;

    private int num;

    private boolean isHasFocus;
    private int stockinNum;
    private boolean isChange;
    private boolean defect;
    private List<String> snCodeList;
    private List<StockDetail> position;
    // 供应商商品编号
    private String providerGoodsNo;
    /**
     * The only flag that starts true; the other booleans start false.
     */
    private boolean isFirstItem = true;
    private List<Integer> stockoutIdList;
    private int stockoutNum;
    private boolean isShowToast;
    private int deliveredNum;
    private String remark;
    private String packNo;
    /**
     * Starts empty; keys are strings and values counts, filled only through getPackNumMap or
     * setPackNumMap.
     */
    private Map<String, Integer> packNumMap =new HashMap<>();

    /**
     * Swaps in a new HashMap instead of clearing, so a map fetched earlier keeps its entries.
     * Example: m = getPackNumMap(); m.put("A", 2); after this call getPackNumMap() is empty but m
     * still maps "A" to 2.
     */
    public void clearPackNumMap() {
        packNumMap = new HashMap<>();
    }

    public List<PurchaseBatchDetail> getBatchList() {
        return batchList;
    }

    public int getDeliveredNum() {
        return deliveredNum;
    }

    /**
     * Overrides the inherited getter and stores the created list, so a later setDetails call
     * replaces it.
     */
    @Override
    public List<StockDetail> getDetails() {
        if (details == null) {
            details = new ArrayList<>();
        }
        return details;
    }

    public int getExpectNum() {
        return expectNum;
    }

    /**
     * Overridden to return this class's own num, which only setNum here writes.
     */
    @Override
    public int getNum() {
        return num;
    }

    public String getPackNo() {
        return packNo;
    }

    public Map<String, Integer> getPackNumMap() {
        return packNumMap;
    }

    /**
     * Created and kept on first read; PurchaseGoodDetail's override skips this and can return
     * null.
     */
    public List<StockDetail> getPosition() {
        if (position == null) {
            position = new ArrayList<>();
        }
        return position;
    }

    /**
     * Returns null when unset; PurchaseGoodDetail's version turns null into "".
     */
    public String getProviderGoodsNo() {
        return providerGoodsNo;
    }

    public int getRecId() {
        return recId;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getSnCodeList() {
        if (snCodeList == null) {
            snCodeList = new ArrayList<>();
        }
        return snCodeList;
    }

    public int getStockinNum() {
        return stockinNum;
    }

    /**
     * Same lazy creation; setStockoutIdList(null) brings it back on the next read.
     */
    public List<Integer> getStockoutIdList() {
        if (stockoutIdList == null) {
            stockoutIdList = new ArrayList<>();
        }
        return stockoutIdList;
    }

    public int getStockoutNum() {
        return stockoutNum;
    }

    public boolean isChange() {
        return isChange;
    }

    public boolean isDefect() {
        return defect;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public boolean isHasFocus() {
        return isHasFocus;
    }

    public boolean isHasMoreThanOneDate() {
        return isHasMoreThanOneDate;
    }

    public boolean isShowToast() {
        return isShowToast;
    }

    public void setBatchList(List<PurchaseBatchDetail> batchList) {
        this.batchList = batchList;
    }

    /**
     * Writes isChange; the flag setters drop the is prefix of their fields.
     */
    public void setChange(boolean change) {
        isChange = change;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setDeliveredNum(int deliveredNum) {
        this.deliveredNum = deliveredNum;
    }

    public void setDetails(List<StockDetail> details) {
        this.details = details;
    }

    public void setExpectNum(int expectNum) {
        this.expectNum = expectNum;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public void setHasFocus(boolean hasFocus) {
        isHasFocus = hasFocus;
    }

    public void setHasMoreThanOneDate(boolean hasMoreThanOneDate) {
        isHasMoreThanOneDate = hasMoreThanOneDate;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPackNo(String packNo) {
        this.packNo = packNo;
    }

    public void setPackNumMap(Map<String, Integer> packNumMap) {
        this.packNumMap = packNumMap;
    }

    public void setPosition(List<StockDetail> position) {
        this.position = position;
    }

    public void setProviderGoodsNo(String providerGoodsNo) {
        this.providerGoodsNo = providerGoodsNo;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowToast(boolean showToast) {
        isShowToast = showToast;
    }

    public void setSnCodeList(List<String> snCodeList) {
        this.snCodeList = snCodeList;
    }

    public void setStockinNum(int stockinNum) {
        this.stockinNum = stockinNum;
    }

    public void setStockoutIdList(List<Integer> stockoutIdList) {
        this.stockoutIdList = stockoutIdList;
    }

    public void setStockoutNum(int stockoutNum) {
        this.stockoutNum = stockoutNum;
    }
}
