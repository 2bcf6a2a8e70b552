/*
 * Serializable wrapper holding a single list of SmartGoodsInfoEx so it can travel as one object;
 * the setter stores the reference it is given.
 */
package com.telvodor.erp3.vo;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;

import java.io.Serializable;
import java.util.List;

public class SmartScanGoods implements Serializable {

    private List<SmartGoodsInfoEx> mSmartScanList;

    public List<SmartGoodsInfoEx> getSmartScanList() {
        return mSmartScanList;
    }

    public void setSmartScanList(List<SmartGoodsInfoEx> mSmartScanList) {
        this.mSmartScanList = mSmartScanList;
    }
}
