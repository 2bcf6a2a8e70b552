/*
 * Pairs a short shopId with a shopName, and toString returns the name.
 */
package com.telvodor.erp3.api.dto.pack;

import java.io.Serializable;

public class Shop implements Serializable {
    /**
     * A short holds ids only from -32768 to 32767, so a larger id cannot be stored here.
     */
    private short shopId;
    private String shopName;

    public short getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }
    public void setShopId(short shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * The shop lists show the shop by its name.
     */
    @Override
    public String toString() {
        return shopName;
    }
}
