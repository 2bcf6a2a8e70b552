/*
 * Pairs a name with an int specId and displays as its name.
 */
package com.telvodor.erp3.api.dto.pack;

import java.io.Serializable;

public class PackBox implements Serializable {
    private String name;
    private int specId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    /**
     * Returns the raw name, so an unset name yields null where a display string is expected.
     */
    @Override
    public String toString() {
        return name;
    }
}
