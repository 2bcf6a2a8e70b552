/*
 * Carries a pick list: its number, the ids of the stockout orders it groups, and one
 * PickStockoutInfo per order with its logistics number and picklistSeq.
 */
package com.telvodor.erp3.api.dto_pure.stockout;

import java.io.Serializable;
import java.util.List;

public class PickListDataDto implements Serializable {
    private String pickNo;// 拣货单编号
    private List<Integer> stockoutIdList;//拣货单订单id列表
    private List<PickStockoutInfo> stockoutInfo;//拣货信息

    public String getPickNo() {
        return pickNo;
    }

    public List<Integer> getStockoutIdList() {
        // Returns the stored list itself, or null if it was never set; no copy is made.
        return stockoutIdList;
    }

    public List<PickStockoutInfo> getStockoutInfo() {
        return stockoutInfo;
    }

    public void setPickNo(String pickNo) {
        this.pickNo = pickNo;
    }

    public void setStockoutIdList(List<Integer> stockoutIdList) {
        this.stockoutIdList = stockoutIdList;
    }

    public void setStockoutInfo(List<PickStockoutInfo> stockoutInfo) {
        this.stockoutInfo = stockoutInfo;
    }
}
