/*
 * Serializable holder for one order's goods lines together with its order, move-order, target-zone
 * and status numbers, read and written only through plain getters and setters. Being Serializable
 * lets it be stored as a serializable Bundle or Intent extra, as long as the goods list and its
 * elements serialize too.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_by_truck;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;

import java.io.Serializable;
import java.util.List;

public class SupplyByTruckOrderDto implements Serializable {
    /**
     * Stored by reference, so setGoodsList keeps the caller's list and getGoodsList hands back
     * that same list, which means edits through either side are shared; it stays null until set.
     */
    List<SalesSupplyOrderDetail> goodsList;
    int orderId;
    int moveOrderId;
    int toZoneId;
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

    public int getToZoneId() {
        return toZoneId;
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

    public void setToZoneId(int toZoneId) {
        this.toZoneId = toZoneId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
