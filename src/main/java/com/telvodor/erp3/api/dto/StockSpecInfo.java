/*
 * Extends SmartGoodsInfo with per-spec stock figures: period counts named for 7 and 14 days,
 * order, sending, available, reserved, shelved and pack counts, and matched and error order
 * counts. It also carries provider, class and case number, a list of shop names, a list of
 * StockDetail move positions, and two boolean flags, focus and selected, stored with the data.
 */
package com.telvodor.erp3.api.dto;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import java.io.Serializable;
import java.util.List;

public class StockSpecInfo extends SmartGoodsInfo implements Serializable {
    private int num14days;
    private int sendingNum;
    private int orderNum;
    private int avaliableNum;
    private String stockFlagName;
    private String providerName;
    private String goodsClass;
    private int num7days;
    private int matchOrderCount;
    /**
     * errorOrderCount is an Integer and can be null, while matchOrderCount and the other counts
     * are ints that default to 0.
     */
    private Integer errorOrderCount;
    private String caseNo;
    /**
     * focus and selected are plain booleans stored on the record. Since the class is Serializable,
     * they travel with it when it is serialized.
     */
    private boolean focus;
    private boolean selected;
    /**
     * The list setters store the given reference as is, and the getters return that same list, so
     * callers share and can change it.
     */
    private List<StockDetail> movePositionList;
    private List<String> shopNameList;
    private int packContainNum;
    private int shelveNum;
    private int tradeReserveNum;

    public int getNum14days() {
        return num14days;
    }

    public int getSendingNum() {
        return sendingNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getAvaliableNum() {
        return avaliableNum;
    }

    public String getStockFlagName() {
        return stockFlagName;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public int getNum7days() {
        return num7days;
    }

    public int getMatchOrderCount() {
        return matchOrderCount;
    }

    public void setMatchOrderCount(int matchOrderCount) {
        this.matchOrderCount = matchOrderCount;
    }

    public Integer getErrorOrderCount() {
        return errorOrderCount;
    }

    public void setErrorOrderCount(Integer errorOrderCount) {
        this.errorOrderCount = errorOrderCount;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<StockDetail> getMovePositionList() {
        return movePositionList;
    }

    public void setMovePositionList(List<StockDetail> movePositionList) {
        this.movePositionList = movePositionList;
    }

    public List<String> getShopNameList() {
        return shopNameList;
    }

    public int getPackContainNum() {
        return packContainNum;
    }

    public int getShelveNum() {
        return shelveNum;
    }

    /**
     * shelveNum and tradeReserveNum are set independently of avaliableNum, and none is computed
     * from the others here.
     */
    public void setShelveNum(int shelveNum) {
        this.shelveNum = shelveNum;
    }

    public int getTradeReserveNum() {
        return tradeReserveNum;
    }
    /**
     * Writes the inherited snType field directly, with no checks.
     */
    public void setSnType(int snType) {
        this.snType = snType;
    }

    public void setNum14days(int num14days) {
        this.num14days = num14days;
    }

    public void setSendingNum(int sendingNum) {
        this.sendingNum = sendingNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setAvaliableNum(int avaliableNum) {
        this.avaliableNum = avaliableNum;
    }

    public void setStockFlagName(String stockFlagName) {
        this.stockFlagName = stockFlagName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public void setNum7days(int num7days) {
        this.num7days = num7days;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public void setShopNameList(List<String> shopNameList) {
        this.shopNameList = shopNameList;
    }

    public void setPackContainNum(int packContainNum) {
        this.packContainNum = packContainNum;
    }

    public void setTradeReserveNum(int tradeReserveNum) {
        this.tradeReserveNum = tradeReserveNum;
    }

}
