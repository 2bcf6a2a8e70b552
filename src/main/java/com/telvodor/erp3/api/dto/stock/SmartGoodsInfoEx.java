/*
 * Extends SmartGoodsInfo with an int platformOut, an interceptBarcodeNo flag, an int
 * wmsProcessMask and a list of GoodsNumInfo details, all behind plain accessors.
 */
package com.telvodor.erp3.api.dto.stock;

import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import java.io.Serializable;
import java.util.List;

public class SmartGoodsInfoEx extends SmartGoodsInfo implements Serializable {
    private int platformOut;
    private boolean interceptBarcodeNo;
    /**
     * Stored as a whole int, and no bits are read or tested here.
     */
    private int wmsProcessMask;
    /**
     * The list is kept by reference, so edits to the list passed to setSpecDetailsList show
     * through the getter; it stays null until set.
     */
    private List<GoodsNumInfo> specDetailsList;

    public int getPlatformOut() {
        return platformOut;
    }

    public boolean isInterceptBarcodeNo() {
        return interceptBarcodeNo;
    }

    public int getWmsProcessMask() {
        return wmsProcessMask;
    }

    public List<GoodsNumInfo> getSpecDetailsList() {
        return specDetailsList;
    }
    public void setPlatformOut(int platformOut) {
        this.platformOut = platformOut;
    }

    public void setInterceptBarcodeNo(boolean interceptBarcodeNo) {
        this.interceptBarcodeNo = interceptBarcodeNo;
    }

    public void setWmsProcessMask(int wmsProcessMask) {
        this.wmsProcessMask = wmsProcessMask;
    }

    public void setSpecDetailsList(List<GoodsNumInfo> specDetailsList) {
        this.specDetailsList = specDetailsList;
    }

}
