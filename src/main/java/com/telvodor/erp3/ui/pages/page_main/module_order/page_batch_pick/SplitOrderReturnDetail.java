/*
 * Carries the result of splitting a pick order: the ids of the orders cancelled by the split, plus
 * the id and number of the new pick order. It is a Serializable bean with plain accessors. The
 * setter keeps the caller's list reference, and no value is checked.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import java.io.Serializable;
import java.util.List;

public class SplitOrderReturnDetail implements Serializable {
    List<Integer> canceledOrderIds;
    int newPickOrderId;
    String newPickOrderNo;

    public List<Integer> getCanceledOrderIds() {
        return canceledOrderIds;
    }

    public int getNewPickOrderId() {
        return newPickOrderId;
    }

    public String getNewPickOrderNo() {
        return newPickOrderNo;
    }

    public void setCanceledOrderIds(List<Integer> canceledOrderIds) {
        this.canceledOrderIds = canceledOrderIds;
    }

    public void setNewPickOrderId(int newPickOrderId) {
        this.newPickOrderId = newPickOrderId;
    }

    public void setNewPickOrderNo(String newPickOrderNo) {
        this.newPickOrderNo = newPickOrderNo;
    }
}
