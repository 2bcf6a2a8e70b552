/*
 * Holds the shipping data for one stock-out: logistics number, receiver details, goods name, trade
 * number, weight and an error text. Each value is stored and returned as given.
 */
package com.telvodor.erp3.api.dto.stock;

import java.io.Serializable;

public class TradeConsignInfo implements Serializable {
    /**
     * The primitive ints and doubles here read as 0 when never set, so an unset stock-out id or
     * weight looks the same as a real zero.
     */
    private int stockoutId;
    private String logisticsNo;
    private String receiverAddress;
    private String receiverName;
    private String goodsName;
    private String tradeNo;
    private String receiverArea;
    /**
     * Stored as a double with no unit attached, and the class does no rounding.
     */
    private double weight;
    /**
     * Despite the name this is a single String, not a collection, and this class does no splitting
     * of it.
     */
    private String errorList;

    public int getStockoutId() {
        return stockoutId;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getReceiverArea() {
        return receiverArea;
    }

    public double getWeight() {
        return weight;
    }

    public String getErrorList() {
        return errorList;
    }
    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setReceiverArea(String receiverArea) {
        this.receiverArea = receiverArea;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setErrorList(String errorList) {
        this.errorList = errorList;
    }

}
