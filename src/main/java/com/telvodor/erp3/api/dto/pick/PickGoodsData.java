/*
 * Extends GoodsInfo with fields used in picking: several int counts, a position number plus one or
 * many position objects, linked stockout orders, boolean flags, a byte mask, a barcode list and
 * order batch details. Lists are held by reference, so a caller that changes a list it passed in
 * or got back also changes this object.
 */
package com.telvodor.erp3.api.dto.pick;

import java.util.ArrayList;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import java.io.Serializable;
import java.util.List;

public class PickGoodsData extends GoodsInfo implements Serializable {
    private int pickNum;
    /**
     * checked, current, flag, defect, notNeedExamine and notNeedPick all default to false, so a
     * newly built object reads as none of these.
     */
    private boolean checked;
    private int checkNum;
    private int num;
    private String positionNo;
    /**
     * Holds the very list given to setStockoutList, with no copy, and is null until set.
     */
    private List<PickStockoutOrderData> stockoutList;
    /**
     * positionData holds a single position while positionList holds several; this class keeps
     * neither in step with the other, nor with the string positionNo.
     */
    private PickPositionData positionData;
    private int pickStatus;
    private boolean current;
    private String distribute;
    private int aisleFlag;
    private List<PickPositionData> positionList;
    private String possiblePosition;
    private boolean flag;
    private boolean defect;
    private boolean notNeedExamine;
    private boolean notNeedPick;
    /**
     * oldNum is a separate int beside num, and nothing here copies num into it; it changes only
     * through setOldNum.
     */
    private int oldNum;
    /**
     * A byte, so only values from -128 to 127 fit; it is stored as passed and no bits are read
     * here.
     */
    private byte mask;
    /**
     * Starts as an empty ArrayList, so getBarcodeList returns a usable list until setBarcodeList
     * replaces it, and that setter may put null in its place.
     */
    private List<String> barcodeList = new ArrayList<>();
    private int stockoutId;
    private int pickerId;
    private int orderBatchId;
    private String orderBatchNo;
    private String orderExpireDate;

    public int getPickNum() {
        return pickNum;
    }

    public void setPickNum(int pickNum) {
        this.pickNum = pickNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public List<PickStockoutOrderData> getStockoutList() {
        return stockoutList;
    }

    public void setStockoutList(List<PickStockoutOrderData> stockoutList) {
        this.stockoutList = stockoutList;
    }

    public PickPositionData getPositionData() {
        return positionData;
    }

    public void setPositionData(PickPositionData positionData) {
        this.positionData = positionData;
    }

    public int getPickStatus() {
        return pickStatus;
    }

    public void setPickStatus(int pickStatus) {
        this.pickStatus = pickStatus;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public String getDistribute() {
        return distribute;
    }

    public int getAisleFlag() {
        return aisleFlag;
    }

    public void setAisleFlag(int aisleFlag) {
        this.aisleFlag = aisleFlag;
    }

    public List<PickPositionData> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<PickPositionData> positionList) {
        this.positionList = positionList;
    }

    public String getPossiblePosition() {
        return possiblePosition;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getDefect() {
        return defect;
    }

    public boolean isNotNeedExamine() {
        return notNeedExamine;
    }

    public boolean isNotNeedPick() {
        return notNeedPick;
    }

    public int getOldNum() {
        return oldNum;
    }

    public void setOldNum(int oldNum) {
        this.oldNum = oldNum;
    }

    public byte getMask() {
        return mask;
    }

    public List<String> getBarcodeList() {
        return barcodeList;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public int getPickerId() {
        return pickerId;
    }

    public int getOrderBatchId() {
        return orderBatchId;
    }

    public void setOrderBatchId(int orderBatchId) {
        this.orderBatchId = orderBatchId;
    }

    public String getOrderBatchNo() {
        return orderBatchNo;
    }

    public void setOrderBatchNo(String orderBatchNo) {
        this.orderBatchNo = orderBatchNo;
    }

    public String getOrderExpireDate() {
        return orderExpireDate;
    }

    public void setOrderExpireDate(String orderExpireDate) {
        this.orderExpireDate = orderExpireDate;
    }

    /**
     * Calls the superclass clone and casts the result, which compiles without a try because the
     * GoodsInfo clone declares no checked exception. The cast holds as long as that clone keeps
     * the runtime class, as Object.clone does. How deep the copy goes, including whether
     * stockoutList, positionList and barcodeList are shared, depends on that superclass clone.
     */
    @Override
    public PickGoodsData clone() {
        return (PickGoodsData) super.clone();
    }
    /**
     * Writes the imgUrl field inherited from GoodsInfo.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setDistribute(String distribute) {
        this.distribute = distribute;
    }

    public void setPossiblePosition(String possiblePosition) {
        this.possiblePosition = possiblePosition;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setNotNeedExamine(boolean notNeedExamine) {
        this.notNeedExamine = notNeedExamine;
    }

    public void setNotNeedPick(boolean notNeedPick) {
        this.notNeedPick = notNeedPick;
    }

    public void setMask(byte mask) {
        this.mask = mask;
    }

    public void setBarcodeList(List<String> barcodeList) {
        this.barcodeList = barcodeList;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public void setPickerId(int pickerId) {
        this.pickerId = pickerId;
    }

}
