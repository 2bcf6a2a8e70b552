/*
 * Holds per-spec, per-batch values: specId, batchId, expiry, a defect flag, newNum, and packNumMap
 * with an Integer count per String key. Unlike the other beans here it does not implement
 * Serializable.
 */
package com.telvodor.erp3.api.dto;

import java.util.Map;

public class StockQcDetail {

    private int batchId;
    private boolean defect;
    private String expireDate;
    private int newNum;
    /**
     * Stored and returned as the same reference and null until set. Its Integer values can be
     * null, so unboxing them to int needs a check.
     */
    private Map<String, Integer> packNumMap;
    private int specId;

    public int getBatchId() {
        return batchId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getNewNum() {
        return newNum;
    }

    public Map<String, Integer> getPackNumMap() {
        return packNumMap;
    }

    public int getSpecId() {
        return specId;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }

    public void setPackNumMap(Map<String, Integer> packNumMap) {
        this.packNumMap = packNumMap;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }
}
