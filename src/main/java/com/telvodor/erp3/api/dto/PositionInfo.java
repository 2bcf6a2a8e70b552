/*
 * Position metadata: number, record id, warehouse and zone, plus named negative ids for special
 * positions. toString yields only the number, so string conversion shows the position code.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

/**
 * 货位元数据
 */
public class PositionInfo implements Serializable {
    /**
     * Fields are package-private, so classes in this package can reach them without the accessors.
     */
    String positionNo;
    int recId;
    int warehouseId;
    int zoneId;

    /**
     * Leaves positionNo null and every id 0.
     */
    public PositionInfo() {
    }

    /**
     * Every special id here is negative, from -2 to -17. No constant takes -1 or -13.
     */
    public static final int SPECIAL_PURCHASE_OFFSHELF = -2;
    public static final int SPECIAL_SALES_UNCONSIGN = -3;
    /**盘点暂存*/
    public static final int SPECIAL_PD_TEMP = -4;
    /**退换货入库下架*/
    public static final int SPECIAL_REFUND_OFFSHELF = -5;
    public static final int SPECIAL_OTHER_OFFSHELF = -6;
    /**补货下架*/
    public static final int SPECIAL_SUPPLY_OFFSHELF = -7;
    /**待质检转移货位*/
    public static final int SPECIAL_REFUND_INSPECT = -8;

    public static final int SPECIAL_DOWN_GOODS = -9;

    public static final int SPECIAL_INSPECT_PD_TEMP = -10;

    /**销售退货未发货单退货*/
    public static final int SPECIAL_SALES_UNCOSIGN_RETURN = -11;

    public static final int SPECIAL_ORDER_CONSIGN = -12;

    public static final int SPECIAL_PURCHASE_CONSIGN = -14;

    public static final int SPECIAL_OTHER_CONSIGN = -15;
    /**销售退货单发货*/
    public static final int SPECIAL_SMART_RETURN_CONSIGN = -16;
    /**销售单全部退款后，智慧发货*/
    public static final int SPECIAL_SMART_ALL_ORDER_CONSIGN = -17;

    public String getPositionNo() {
        return positionNo;
    }

    public int getRecId() {
        return recId;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public String toString() {
        // Returns only the number, for example A-1-1. For an object made by the no-arg constructor
        // it returns null.
        return positionNo;
    }

    /**
     * Sets only id and number; warehouseId and zoneId stay 0.
     */
    public PositionInfo(int rec_id, String positionNo) {
        this.recId = rec_id;
        this.positionNo = positionNo;
    }
}
