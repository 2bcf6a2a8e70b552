/*
 * Serializable record for one JIT order in the boxing order list. It holds the warehouse name,
 * order number, purchase order numbers and warehouse id. It also keeps a numeric stockout status,
 * which its getter turns into a display label.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keep prevents shrinking tools from removing or renaming the fields that are filled from server
 * data.
 */
@Keep
public class JITOrderInfo implements Serializable {
    private String jitWarehouseName;
    private String orderNo;
    private String poNoList;
    private int stockoutStatus;
    private int warehouseId;

    public String getJitWarehouseName() {
        return jitWarehouseName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPoNoList() {
        return poNoList;
    }

    /**
     * Returns a label, not the stored number. Code 1 is "awaiting stockout", 2 is "partially
     * stocked out", 3 is "stocked out", and any other value gives an empty string.
     */
    public String getStockoutStatus() {
        switch (stockoutStatus) {
            case 1:
                return "待出库";
            case 2:
                return "部分出库";
            case 3:
                return "已出库";
                default:
                    return "";
        }
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setJitWarehouseName(String jitWarehouseName) {
        this.jitWarehouseName = jitWarehouseName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPoNoList(String poNoList) {
        this.poNoList = poNoList;
    }

    /**
     * The setter takes the raw code, while the getter returns the label.
     */
    public void setStockoutStatus(int stockoutStatus) {
        this.stockoutStatus = stockoutStatus;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }
}
