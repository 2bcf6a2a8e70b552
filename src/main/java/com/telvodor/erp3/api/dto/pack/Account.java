/*
 * Pairs a name with an int recId, both set only through setters, so recId reads 0 and name null
 * until then.
 */
package com.telvodor.erp3.api.dto.pack;

import java.io.Serializable;

public class Account implements Serializable {
    private String name;
    private int recId;

    public String getName() {
        return name;
    }

    public int getRecId() {
        return recId;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

}
