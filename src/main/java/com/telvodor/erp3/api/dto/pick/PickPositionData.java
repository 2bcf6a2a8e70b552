/*
 * A serializable, cloneable record of one storage position for a pick. It covers the zone, aisle,
 * sort and position identifiers, the pick, stock and available counts, and the batch or expiry
 * details of the stock there.
 */
package com.telvodor.erp3.api.dto.pick;

import java.io.Serializable;
import java.util.List;

public class PickPositionData implements Serializable, Cloneable {
    private String aisleNo;
    private int pickNum;
    private int positionAvailableNum;
    private int positionId;
    private String positionNo;
    private String sortNo;
    /**
     * Shared by reference between an instance and its clone, because clone copies only the field
     * values.
     */
    private List<PickBatchExpireInfo> stockDetailList;
    private int stockNum;
    /**
     * A separate int from stockNum with its own setter, and nothing here derives one from the
     * other.
     */
    private int stockNumShow;
    private int zoneId;
    private String zoneNo;

    public String getAisleNo() {
        return aisleNo;
    }

    public int getPickNum() {
        return pickNum;
    }

    public int getPositionAvailableNum() {
        return positionAvailableNum;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public String getSortNo() {
        return sortNo;
    }

    public List<PickBatchExpireInfo> getStockDetailList() {
        return stockDetailList;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getStockNumShow() {
        return stockNumShow;
    }

    public int getZoneId() {
        return zoneId;
    }

    public String getZoneNo() {
        return zoneNo;
    }

    public void setAisleNo(String aisleNo) {
        this.aisleNo = aisleNo;
    }

    public void setPickNum(int pickNum) {
        this.pickNum = pickNum;
    }

    public void setPositionAvailableNum(int positionAvailableNum) {
        this.positionAvailableNum = positionAvailableNum;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public void setStockDetailList(List<PickBatchExpireInfo> stockDetailList) {
        this.stockDetailList = stockDetailList;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setStockNumShow(int stockNumShow) {
        this.stockNumShow = stockNumShow;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneNo(String zoneNo) {
        this.zoneNo = zoneNo;
    }

    /**
     * Object.clone copies each field into a new instance. The ints and strings then act
     * independently, but both copies point to the same stockDetailList. The class implements
     * Cloneable, so Object.clone does not throw, and the null return in the catch block is not
     * reached.
     */
    @Override
    public PickPositionData clone() {
        try {
            return (PickPositionData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
