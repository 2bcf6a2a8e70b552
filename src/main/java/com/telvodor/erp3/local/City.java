/*
 * Holds one city for the address picker: its id, the id of its province, and a name. toString
 * returns the name, so anything that prints the object shows it.
 */
package com.telvodor.erp3.local;

/**
 * City of the address picker, kept in the local City table.
 */
public class City {

    int cityId;
    String name;
    int provinceId;

    public int getCityId() {
        return cityId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    @Override
    public String toString() {
        // Returns null if setName was never called.
        return name;
    }
}
