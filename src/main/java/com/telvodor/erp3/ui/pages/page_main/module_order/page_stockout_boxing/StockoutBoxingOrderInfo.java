/*
 * Serializable holder for one order's boxing state: the order id and number, the warehouse text,
 * the total and packed quantities, and the list of goods to pack.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import java.io.Serializable;
import java.util.List;

public class StockoutBoxingOrderInfo implements Serializable {

    /**
     * totalNum and totalPackedNum are plain stored values. Nothing here derives them from the
     * goods list, so whoever sets them must keep them consistent with it.
     */
    private int totalNum;
    private int totalPackedNum;
    private String jitWarehouse;
    private int orderId;
    private String orderNo;
    /**
     * Goods lines of the order. The list is stored and returned as given, with no copy.
     */
    private List<StockoutBoxingGoodsData> jitPackDataList;



    public List<StockoutBoxingGoodsData> getJitPackDataList() {
        return jitPackDataList;
    }

    public String getJitWarehouse() {
        return jitWarehouse;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalPackedNum() {
        return totalPackedNum;
    }

    public void setJitPackDataList(List<StockoutBoxingGoodsData> jitPackDataList) {
        this.jitPackDataList = jitPackDataList;
    }

    public void setJitWarehouse(String jitWarehouse) {
        this.jitWarehouse = jitWarehouse;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPackedNum(int totalPackedNum) {
        this.totalPackedNum = totalPackedNum;
    }

}
