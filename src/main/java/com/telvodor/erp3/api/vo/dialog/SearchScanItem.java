/*
 * Serializable item pairing a display name and an integer id with a free text string, each stored
 * unchanged through plain getters and setters; unset fields read as null or 0.
 */
package com.telvodor.erp3.api.vo.dialog;

import java.io.Serializable;

public class SearchScanItem implements Serializable {
    private String itemName;
    private int itemId;
    private String itemString;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemString(String itemString) {
        this.itemString = itemString;
    }
    public String getItemString() {
        return itemString;
    }

}
