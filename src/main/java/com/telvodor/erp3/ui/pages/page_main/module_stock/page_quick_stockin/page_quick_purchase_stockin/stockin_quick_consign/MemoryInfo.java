/*
 * Holds the entry settings of a quick consign stock-in session. StockinQuickConsignState stores
 * them as JSON under "stockin_consign_bundle" and restores them when cached goods exist. @Keep
 * keeps the class and its accessors through code shrinking; fastjson reads and writes these fields
 * through the public getters and setters.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
class MemoryInfo implements Serializable {
    /**
     * Stored as an int while the state holds a short, so the state casts it back on restore.
     */
    int warehouseId;
    int providerId;
    String providerName;
    String orderRemark;
    int operateType;
    boolean chooseFirst;
    boolean byGoodsSku;
    int zoneId;

    public int getOperateType() {
        return operateType;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public boolean isChooseFirst() {
        return chooseFirst;
    }

    public boolean isByGoodsSku() {
        return byGoodsSku;
    }

    public int getZoneId() {
        return zoneId;
    }


    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setChooseFirst(boolean chooseFirst) {
        this.chooseFirst = chooseFirst;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }
    public void setByGoodsSku(boolean byGoodsSku) {
        this.byGoodsSku = byGoodsSku;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }
}
