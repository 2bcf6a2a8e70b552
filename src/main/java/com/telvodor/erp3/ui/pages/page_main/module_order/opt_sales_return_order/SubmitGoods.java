/*
 * Plain mutable holder for one goods line of a pre-stock-in order. It carries ids for spec,
 * position, batch and units, a production date as text, an int count and a decimal amount, and a
 * defect flag. It has no logic; each field has one getter and setter pair.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order;

import java.math.BigDecimal;

/**
 * One goods line sent with a pre-stock-in order; specId comes over from the goods by property copy.
 */
public class SubmitGoods {
    /**
     * Property copy matches by name, so renaming specId or its accessors would leave it at 0.
     */
    private int specId;
    private int positionId;
    private int batchId;
    private String productionDate;
    private int num;
    /**
     * Unlike num, which reads 0 when unset, num2 stays null until set.
     */
    private BigDecimal num2;
    /**
     * Both unit ids are shorts, so values above 32767 cannot be held.
     */
    private short unitId;
    private short baseUnitId;
    /**
     * False until set.
     */
    private boolean defect;

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public BigDecimal getNum2() {
        return num2;
    }

    public void setNum2(BigDecimal num2) {
        this.num2 = num2;
    }

    public short getUnitId() {
        return unitId;
    }

    public void setUnitId(short unitId) {
        this.unitId = unitId;
    }

    public short getBaseUnitId() {
        return baseUnitId;
    }

    public void setBaseUnitId(short baseUnitId) {
        this.baseUnitId = baseUnitId;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }
}
