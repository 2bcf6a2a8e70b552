/*
 * Holds one warehouse: a short id, a warehouse number and a name. toString returns the name, so
 * printing the object shows it.
 */
package com.telvodor.erp3.local;

import java.io.Serializable;

/**
 * Warehouse kept in the local Warehouse table, keyed by warehouseId.
 */
public class Warehouse implements Serializable {

    /**
     * Fits -32768 to 32767, so an int id must be cast when it is set.
     */
    short warehouseId;
    String warehouseNo;
    String name;

    public short getWarehouseId() {
        return warehouseId;
    }

    public String getName() {
        return name;
    }

    public void setWarehouseId(short warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWarehouseNo(String warehouseNo) {
        this.warehouseNo = warehouseNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
