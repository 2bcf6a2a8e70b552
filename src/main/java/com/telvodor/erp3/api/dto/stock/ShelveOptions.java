/*
 * Holds a byte saveGoodsPositionMode and int minimum and maximum capacities, all behind plain
 * accessors.
 */
package com.telvodor.erp3.api.dto.stock;

import java.io.Serializable;

public class ShelveOptions implements Serializable {
    /**
     * A byte, so only values from -128 to 127 fit; it is stored as given and no mode is
     * interpreted here.
     */
    private byte saveGoodsPositionMode;
    /**
     * Plain ints, so an unset bound reads as 0, and nothing here keeps minCapacity at or below
     * maxCapacity.
     */
    private int maxCapacity;
    private int minCapacity;

    public byte getSaveGoodsPositionMode() {
        return saveGoodsPositionMode;
    }

    public void setSaveGoodsPositionMode(byte saveGoodsPositionMode) {
        this.saveGoodsPositionMode = saveGoodsPositionMode;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(int maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public void setMinCapacity(int minCapacity) {
        this.minCapacity = minCapacity;
    }
    public int getMinCapacity() {
        return minCapacity;
    }

}
