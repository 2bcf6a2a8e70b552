/*
 * Describes one line of a stock move. It names a spec and batch with its expiry date, a quantity,
 * source and target positions, a zone, a defect flag and shelving options.
 */
package com.telvodor.erp3.api.dto;

import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import java.io.Serializable;

/**
 * Not a GoodsInfo subclass, so specId, batchId and expireDate are declared here as its own fields.
 */
public class MoveOrderDetail implements Serializable {
    private int batchId;
    private boolean defect;
    private String expireDate;
    private int fromPositionId;
    private int specId;
    private int num;
    private int toPositionId;
    /**
     * The ShelveOptions reference is stored and returned as given, so a change made through either
     * reference is seen by both. Java serialization of a non-null value needs ShelveOptions itself
     * to be serializable.
     */
    private ShelveOptions shelveOptions;
    private int zoneId;

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * fromPositionId and toPositionId are set independently, and nothing here requires them to
     * differ.
     */
    public void setFromPositionId(int fromPositionId) {
        this.fromPositionId = fromPositionId;
    }

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setToPositionId(int toPositionId) {
        this.toPositionId = toPositionId;
    }

    public void setShelveOptions(ShelveOptions shelveOptions) {
        this.shelveOptions = shelveOptions;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }
    public int getBatchId() {
        return batchId;
    }

    public boolean isDefect() {
        return defect;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getFromPositionId() {
        return fromPositionId;
    }

    public int getToPositionId() {
        return toPositionId;
    }

    public ShelveOptions getShelveOptions() {
        return shelveOptions;
    }

    public int getZoneId() {
        return zoneId;
    }

}
