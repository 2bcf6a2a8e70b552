/*
 * Serializable bean for a supply order: orderId, moveOrderId and status, plus goodsList holding
 * its SalesSupplyOrderDetail lines.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;
import java.util.List;

public class SalesSupplyOrder implements Serializable {

    /**
     * Fields are package-private, so classes in this package can change them directly, bypassing
     * the setters. The list is stored and returned as the same reference.
     */
    List<SalesSupplyOrderDetail> goodsList;
    int moveOrderId;
    int orderId;
    int status;

    public List<SalesSupplyOrderDetail> getGoodsList() {
        return goodsList;
    }

    public int getMoveOrderId() {
        return moveOrderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setGoodsList(List<SalesSupplyOrderDetail> goodsList) {
        this.goodsList = goodsList;
    }

    public void setMoveOrderId(int moveOrderId) {
        this.moveOrderId = moveOrderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
