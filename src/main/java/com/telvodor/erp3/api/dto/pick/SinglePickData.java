/*
 * Carries one pick request: the warehouse and stockout ids, the source order id and type, a
 * simple-mode flag and the list of goods to pick. All state sits in private fields behind plain
 * getters and setters, which apply no checks to the values.
 */
package com.telvodor.erp3.api.dto.pick;

import java.util.List;

public class SinglePickData {

    private short warehouseId;
    private int stockoutId;

    private int srcOrderId;
    private byte srcOrderType;

    /**
     * Defaults to false until setSimpleMode is called.
     */
    private boolean isSimpleMode = false;

    /**
     * Stays null until set, and the setter keeps the caller's list reference, so later edits to
     * that list show through the getter.
     */
    private List<PickGoodsData> pickGoodsDataList;

    public short getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(short warehouseId) {
        this.warehouseId = warehouseId;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public int getSrcOrderId() {
        return srcOrderId;
    }

    public void setSrcOrderId(int srcOrderId) {
        this.srcOrderId = srcOrderId;
    }

    public byte getSrcOrderType() {
        return srcOrderType;
    }

    public void setSrcOrderType(byte srcOrderType) {
        this.srcOrderType = srcOrderType;
    }

    public boolean isSimpleMode() {
        return isSimpleMode;
    }

    public void setSimpleMode(boolean simpleMode) {
        isSimpleMode = simpleMode;
    }

    public List<PickGoodsData> getPickGoodsDataList() {
        return pickGoodsDataList;
    }

    public void setPickGoodsDataList(List<PickGoodsData> pickGoodsDataList) {
        this.pickGoodsDataList = pickGoodsDataList;
    }
}
