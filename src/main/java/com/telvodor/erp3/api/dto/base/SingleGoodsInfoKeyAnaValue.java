/*
 * Holds one triple of key, value and int mask, which the constructor sets together and the setters
 * can later replace one by one.
 */
package com.telvodor.erp3.api.dto.base;

import java.io.Serializable;

public class SingleGoodsInfoKeyAnaValue implements Serializable {
    private String key;
    private String value;
    /**
     * Stored exactly as passed, and nothing here reads its bits or checks its range.
     */
    private int mask;

    public SingleGoodsInfoKeyAnaValue(String key, String value, int mask) {
        this.key = key;
        this.value = value;
        this.mask = mask;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getMask() {
        return mask;
    }
    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

}
