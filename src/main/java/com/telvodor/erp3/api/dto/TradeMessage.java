/*
 * Summarizes one stockout for picking: its numeric id and string number, picklist number, pick
 * group, logistics name and number, and counts of goods and goods types.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class TradeMessage implements Serializable {
    private String picklistNo;
    /**
     * goodsTypeCount and goodsCount are set independently. A caller may set 3 types and 10 goods,
     * and nothing here checks that the totals agree.
     */
    private int goodsTypeCount;
    private String logisticsName;
    private String logisticsNo;
    private String stockoutNo;
    private String pickGroup;
    private int goodsCount;
    /**
     * stockoutId is the numeric id beside the string stockoutNo; both are stored separately and
     * never kept in step here.
     */
    private int stockoutId;

    public String getPicklistNo() {
        return picklistNo;
    }

    public int getGoodsTypeCount() {
        return goodsTypeCount;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getStockoutNo() {
        return stockoutNo;
    }

    public String getPickGroup() {
        return pickGroup;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getStockoutId() {
        return stockoutId;
    }
    public void setPicklistNo(String picklistNo) {
        this.picklistNo = picklistNo;
    }

    public void setGoodsTypeCount(int goodsTypeCount) {
        this.goodsTypeCount = goodsTypeCount;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setStockoutNo(String stockoutNo) {
        this.stockoutNo = stockoutNo;
    }

    public void setPickGroup(String pickGroup) {
        this.pickGroup = pickGroup;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

}
