/*
 * Holds one zone: its id, an integer type, its zone number, and a flag value. It can be serialized
 * or cloned, and toString shows the zone number.
 */
package com.telvodor.erp3.local;

import java.io.Serializable;

/**
 * Zone kept in the local Zone table, keyed by zoneId.
 */
public class Zone implements Serializable, Cloneable {

    int zoneId;
    int type;
    String zoneNo;
    int flag;

    public int getZoneId() {
        return zoneId;
    }

    public String getZoneNo() {
        return zoneNo;
    }

    public int getType() {
        return type;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneNo(String zoneNo) {
        this.zoneNo = zoneNo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Object.clone makes a shallow field copy. Every field is a primitive or an immutable String,
     * so the copy shares nothing that can change. Because the class implements Cloneable, the
     * catch cannot be reached.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return zoneNo;
    }
}
