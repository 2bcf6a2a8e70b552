/*
 * Serializable record for one JIT box entry. BoxedInfoAdapter shows its order number and goods
 * count in list rows. It also holds the logistics text, record id, remark and warehouse id, with
 * plain getters and setters.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import java.io.Serializable;

public class JitBoxInfo implements Serializable {

    /**
     * Shown as text in each BoxedInfoAdapter row.
     */
    private int goodsCount;
    private String logistics;
    private String orderNo;
    private int recId;
    private String remark;
    private int warehouseId;

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getLogistics() {
        return logistics;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getRecId() {
        return recId;
    }

    public String getRemark() {
        return remark;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }
}
