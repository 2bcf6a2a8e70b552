package com.telvodor.erp3.local;

/**
 * Province of the address picker, kept in the local Province table.
 */
public class Province {

    int provinceId;
    String name;

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
