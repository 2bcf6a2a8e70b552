/*
 * Groups the goods lines of one shelving order with its order id, status and target zone id; the
 * fields are public and are also exposed through getters and setters.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import java.io.Serializable;
import java.util.List;

public class SalesShelveOrderDTO implements Serializable {
    /**
     * Each item also carries its own orderId, and nothing here keeps those values in step with
     * this object's orderId.
     */
    public List<SalesShelveGoodsDTO> goodsList;
    public int orderId, status, toZoneId;

    public List<SalesShelveGoodsDTO> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<SalesShelveGoodsDTO> goodsList) {
        this.goodsList = goodsList;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getToZoneId() {
        return toZoneId;
    }

    public void setToZoneId(int toZoneId) {
        this.toZoneId = toZoneId;
    }

}
