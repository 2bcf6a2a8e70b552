/*
 * A serializable value holder for one pick list: its number, group name, goods count, order count,
 * record, warehouse and zone ids, plus a selection flag used by the list UI. @Keep keeps the class
 * and its members from being removed or renamed by code shrinking.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 拣货单信息
 */
@Keep
public class PickListInfo implements Serializable{

    private int goodsCount;
    private int orderNum;
    private String pickGroupName;
    private String pickNo;
    private int recId;
    private int warehouseId;
    private int zoneId;

    /**
     * Not transient, so the selection state is written along with the other fields when an
     * instance is serialized.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getPickGroupName() {
        return pickGroupName;
    }

    public void setPickGroupName(String pickGroupName) {
        this.pickGroupName = pickGroupName;
    }

    public String getPickNo() {
        return pickNo;
    }

    public void setPickNo(String pickNo) {
        this.pickNo = pickNo;
    }

    public int getRecId() {
        return recId;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public String toString() {
        // Joins the pick number, group name, goods count and order count with a full-width
        // semicolon, e.g. "P1；A；3；2". A null string prints as "null".
        return pickNo + "；" + pickGroupName + "；" + goodsCount + "；" + orderNum;
    }
}
