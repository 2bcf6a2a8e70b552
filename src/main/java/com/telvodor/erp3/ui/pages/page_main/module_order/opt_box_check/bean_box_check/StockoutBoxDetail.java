/*
 * Serializable record for one logistics box of a stockout order, holding ids, order and logistics
 * numbers, status, goods counts and a selection flag. Every member is a plain field with a getter
 * and setter, and nothing is computed.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class StockoutBoxDetail implements Serializable {

    /**
     * Held as a long, while every other id here is an int.
     */
    private long logisticsOrderId;
    private int recId;
    private int stockoutId;
    private int warehouseId;
    private String orderNo;
    private String logisticsNo;
    private int logisticsStatus;
    private int logisticsId;
    private int goodsCount;
    private int goodsTypeCount;
    /**
     * Read through isSelected and written through setSelected.
     */
    private boolean isSelected;

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getGoodsTypeCount() {
        return goodsTypeCount;
    }

    public int getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public long getLogisticsOrderId() {
        return logisticsOrderId;
    }

    public int getLogisticsStatus() {
        return logisticsStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getRecId() {
        return recId;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsTypeCount(int goodsTypeCount) {
        this.goodsTypeCount = goodsTypeCount;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setLogisticsOrderId(long logisticsOrderId) {
        this.logisticsOrderId = logisticsOrderId;
    }

    public void setLogisticsStatus(int logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setSelected(boolean selected) {
        // The parameter is named selected, so the field can be assigned without a this prefix.
        isSelected = selected;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }
}
