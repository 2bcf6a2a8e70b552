package com.telvodor.erp3.api.dto_pure.base;

import java.io.Serializable;

public class ScalesInfo implements Serializable {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The scale's name, as the settings' scale spinner shows it (ScalesDetail shows the same). */
    @Override
    public String toString() {
        return name;
    }
}
