/*
 * Read-only view of a warehouse's id, number and name; toString returns just the name, which is
 * null if never filled in.
 */
package com.telvodor.erp3.api.dto_pure.base;

public class Warehouse {

    short warehouseId;
    String warehouseNo;
    String name;


    public short getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseNo() {
        return warehouseNo;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
