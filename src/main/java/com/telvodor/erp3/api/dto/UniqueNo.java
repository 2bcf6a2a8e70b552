/*
 * Holds one uniquely numbered item: its number string, a spec id and a defect flag. It also has an
 * isChecked selection flag that starts false and changes only through setChecked. Being
 * Serializable, it can be passed whole wherever Java serialization is used.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class UniqueNo implements Serializable {
    private boolean defect;
    private int specId;
    private String uniqueNo;
    private boolean isChecked = false;

    public boolean isDefect() {
        return defect;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
