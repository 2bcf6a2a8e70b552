/*
 * Plain serializable holder for one PDA device record: a short record id plus string and int
 * attributes, read and written through getters and setters. Its text form is the mobileType value
 * alone.
 */
package com.telvodor.erp3.local;

import java.io.Serializable;

/**
 * pda设备model
 */

public class PdaDevice implements Serializable {

    /**
     * The fields have package access, so classes in this package can also set them directly,
     * without the setters.
     */
    short recId;
    String category;
    String dataKey;
    int dataType;
    String mobileType;
    String scanKey;

    public String getCategory() {
        return category;
    }

    public String getDataKey() {
        return dataKey;
    }

    public int getDataType() {
        return dataType;
    }

    public String getMobileType() {
        return mobileType;
    }

    public short getRecId() {
        return recId;
    }

    public String getScanKey() {
        return scanKey;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setRecId(short recId) {
        this.recId = recId;
    }

    public void setScanKey(String scanKey) {
        this.scanKey = scanKey;
    }

    @Override
    public String toString() {
        // Returns null when mobileType has not been set.
        return mobileType;
    }
}
