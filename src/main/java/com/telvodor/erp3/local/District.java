/*
 * Holds one district for the address picker: its id, the id of its parent city, and a name, which
 * toString returns for display.
 */
package com.telvodor.erp3.local;

/**
 * District of the address picker, kept in the local District table.
 */
public class District {

    int districtId;
    String name;
    int cityId;

    public int getDistrictId() {
        return districtId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public String toString() {
        // Returns null if setName was never called.
        return name;
    }
}
