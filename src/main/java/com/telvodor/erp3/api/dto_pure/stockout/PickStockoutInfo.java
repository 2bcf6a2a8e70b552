/*
 * Describes one stockout order inside a pick list: its order number, its courier tracking number
 * and its picklistSeq, all held as plain serializable fields.
 */
package com.telvodor.erp3.api.dto_pure.stockout;

import java.io.Serializable;

public class PickStockoutInfo implements Serializable {
    private String logisticsNo;//快递号
    private int picklistSeq;//播种号
    private String stockoutNo;//订单编号

    public String getLogisticsNo() {
        return logisticsNo;
    }

    /**
     * Zero when never set.
     */
    public int getPicklistSeq() {
        return picklistSeq;
    }

    public String getStockoutNo() {
        return stockoutNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setPicklistSeq(int picklistSeq) {
        this.picklistSeq = picklistSeq;
    }

    public void setStockoutNo(String stockoutNo) {
        this.stockoutNo = stockoutNo;
    }
}
