/*
 * Serializable order data for box checking: order ids, order number, its boxes, its pack
 * differences and a list of integers to delete. The boxes and pack-difference getters create and
 * store an empty list when the field is null, so callers can iterate or add without a null check.
 * deleteList starts empty, but its setter accepts any value, null included.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class BoxCheckOrderInfo implements Serializable {

    /**
     * Created with the object, unlike the two lazily created lists below.
     */
    private List<Integer> deleteList = new ArrayList<>();

    public List<Integer> getDeleteList() {
        return deleteList;
    }

    public void setDeleteList(List<Integer> deleteList) {
        this.deleteList = deleteList;
    }

    private int stockoutId;
    private int stockoutLogisticsOrderId;
    private String orderNo;
    private List<StockoutBoxDetail> stockoutLogisticsOrderBox;
    private List<BoxCheckGoodsInfo> stockoutPackDiff;

    public String getOrderNo() {
        return orderNo;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    /**
     * The created list is stored in the field, so items a caller adds to it stay in this object.
     */
    public List<StockoutBoxDetail> getStockoutLogisticsOrderBox() {
        if (stockoutLogisticsOrderBox == null) {
            stockoutLogisticsOrderBox = new ArrayList<>();
        }
        return stockoutLogisticsOrderBox;
    }

    public int getStockoutLogisticsOrderId() {
        return stockoutLogisticsOrderId;
    }

    /**
     * Same lazy creation as the box list: the list returned is the stored one.
     */
    public List<BoxCheckGoodsInfo> getStockoutPackDiff() {
        if (stockoutPackDiff == null) {
            stockoutPackDiff = new ArrayList<>();
        }
        return stockoutPackDiff;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public void setStockoutLogisticsOrderBox(List<StockoutBoxDetail> stockoutLogisticsOrderBox) {
        this.stockoutLogisticsOrderBox = stockoutLogisticsOrderBox;
    }

    public void setStockoutLogisticsOrderId(int stockoutLogisticsOrderId) {
        this.stockoutLogisticsOrderId = stockoutLogisticsOrderId;
    }

    public void setStockoutPackDiff(List<BoxCheckGoodsInfo> stockoutPackDiff) {
        this.stockoutPackDiff = stockoutPackDiff;
    }
}
