/*
 * Pairs an order count with a list of integers, and both are set through the only constructor. The
 * count is not derived from the list size, so the two can differ.
 */
package com.telvodor.erp3.api.dto.pick;

import java.util.List;

public class RePrintToConsign {
    private int orderCount;
    private List<Integer> reConsignList;

    public RePrintToConsign(int orderCount, List<Integer> reConsignList) {
        this.orderCount = orderCount;
        this.reConsignList = reConsignList;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public List<Integer> getReConsignList() {
        return reConsignList;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setReConsignList(List<Integer> reConsignList) {
        this.reConsignList = reConsignList;
    }
}
