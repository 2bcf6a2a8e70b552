/*
 * Pairs a source and target zone id with a warehouse id, a record id and a list of goods lines as
 * a serializable bean.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;
import java.util.List;

public class SupplyOrder implements Serializable {
    private int fromZoneId;
    /**
     * Package-private with no default, so it is null until setGoodsList runs; serializing it also
     * needs every element to be serializable.
     */
    List<SalesSupplyOrderDetail> goodsList;
    private int recId;
    private int toZoneId;
    /**
     * Stored as a short, so int warehouse ids must be narrowed before calling setWarehouseId.
     */
    private short warehouseId;

    public int getFromZoneId() {
        return fromZoneId;
    }

    public List<SalesSupplyOrderDetail> getGoodsList() {
        return goodsList;
    }

    public int getRecId() {
        return recId;
    }

    public int getToZoneId() {
        return toZoneId;
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    public void setFromZoneId(int fromZoneId) {
        this.fromZoneId = fromZoneId;
    }

    public void setGoodsList(List<SalesSupplyOrderDetail> goodsList) {
        this.goodsList = goodsList;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setToZoneId(int toZoneId) {
        this.toZoneId = toZoneId;
    }

    public void setWarehouseId(short warehouseId) {
        this.warehouseId = warehouseId;
    }

}
