/*
 * Carries one line of a defect change order as a plain bean: spec, batch and unit, the from and to
 * positions, quantities, stock, expiry and a defect flag. The sample block above the fields lists
 * snake_case keys with their default values, while the fields themselves use camelCase names.
 * Setters store values as given, with no checks.
 */
package com.telvodor.erp3.api.dto;

public class DefectChangeOrderDetail {

    /**
     * base_unit_id : 0
     * batch_id : 0
     * defect : true
     * exchange_id : 0
     * expire_date : 19700101
     * from_position_id : 0
     * num : 0
     * num2 : 0
     * rec_id : 79
     * remark :
     * sn_type : 0
     * spec_id : 0
     * stock_num : 0
     * to_position_id : 0
     * unit_id : 0
     * unit_ratio : 0
     */

    private int baseUnitId;
    private int batchId;
    private boolean defect;
    private int exchangeId;
    /**
     * Expiry is held as text, such as the sample 19700101, and is never parsed here.
     */
    private String expireDate;
    /**
     * The from and to position ids are separate ints, and both are 0 in the sample.
     */
    private int fromPositionId;
    /**
     * Quantities are float so fractional counts can be held. num2 uses the same type.
     */
    private float num;
    private float num2;
    private int recId;
    private String remark;
    private int snType;
    private int specId;
    /**
     * This is a boxed Float, unlike num, so it can be null when no stock figure was set. Unboxing
     * a null into a float throws NullPointerException.
     */
    private Float stockNum;
    private int toPositionId;
    private int unitId;
    /**
     * A ratio of 0, as in the sample, makes any double division by it give Infinity or NaN rather
     * than an exception.
     */
    private double unitRatio;

    public int getBaseUnitId() {
        return baseUnitId;
    }

    public int getBatchId() {
        return batchId;
    }

    public int getExchangeId() {
        return exchangeId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getFromPositionId() {
        return fromPositionId;
    }

    public float getNum() {
        return num;
    }

    public int getRecId() {
        return recId;
    }

    public String getRemark() {
        return remark;
    }

    public int getSnType() {
        return snType;
    }

    public int getSpecId() {
        return specId;
    }

    public Float getStockNum() {
        return stockNum;
    }

    public int getToPositionId() {
        return toPositionId;
    }

    public int getUnitId() {
        return unitId;
    }

    public double getUnitRatio() {
        return unitRatio;
    }

    /**
     * The is- prefix on a boolean getter makes JavaBeans tools see the property as defect.
     */
    public boolean isDefect() {
        return defect;
    }

    public void setBaseUnitId(int baseUnitId) {
        this.baseUnitId = baseUnitId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFromPositionId(int fromPositionId) {
        this.fromPositionId = fromPositionId;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public void setNum2(float num2) {
        this.num2 = num2;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSnType(int snType) {
        this.snType = snType;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    /**
     * Accepts null, and getStockNum then returns null.
     */
    public void setStockNum(Float stockNum) {
        this.stockNum = stockNum;
    }

    public void setToPositionId(int toPositionId) {
        this.toPositionId = toPositionId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
    }
}
