/*
 * A serializable record that ties a pick id, a cart id and a logistics id to the BlindGoodsInfo
 * goods picked under them.
 */
package com.telvodor.erp3.api.dto.pick;

import java.io.Serializable;
import java.util.List;

public class BlindPickInfo implements Serializable {
    private int cartId;
    private int logisticsId;
    private int pickId;
    /**
     * Stored and returned by reference, so edits made through the getter change this object. It
     * stays null until setPickedGoodsInfo is called.
     */
    private List<BlindGoodsInfo> pickedGoodsInfo;

    public int getCartId() {
        return cartId;
    }

    public int getLogisticsId() {
        return logisticsId;
    }

    public int getPickId() {
        return pickId;
    }

    public List<BlindGoodsInfo> getPickedGoodsInfo() {
        return pickedGoodsInfo;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setPickId(int pickId) {
        this.pickId = pickId;
    }

    public void setPickedGoodsInfo(List<BlindGoodsInfo> pickedGoodsInfo) {
        this.pickedGoodsInfo = pickedGoodsInfo;
    }
}
