/*
 * Holds one order flag: its numeric id, its name, and the background and font colour strings. The
 * class is Serializable, so it can travel in an Intent extra or Bundle. toString returns the flag
 * name.
 */
package com.telvodor.erp3.local;

import java.io.Serializable;

/**
 * Order flag as the ERP lists it: id, name and its colours.
 */
public class Flag implements Serializable {

    int flagId;
    String flagName;
    /**
     * The colours are plain strings, stored exactly as the setters receive them; nothing here
     * parses or checks them.
     */
    String bgColor;
    String fontColor;

    public int getFlagId() {
        return flagId;
    }

    public String getFlagName() {
        return flagName;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setFlagId(int flagId) {
        this.flagId = flagId;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    @Override
    public String toString() {
        return flagName;
    }
}
