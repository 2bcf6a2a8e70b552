/*
 * Holds one goods row with its stock count and storage position, added to the fields it inherits
 * from GoodsInfo. It only stores what setters or a deserializer put in and checks nothing.
 */
package com.telvodor.erp3.api.dto.stock;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import java.io.Serializable;

public class StockGoodsInfo extends GoodsInfo implements Serializable {
    /**
     * This is a primitive, so an unset count reads as 0 rather than null, and callers can't tell a
     * missing count from empty stock.
     */
    private int stockNum;
    private int positionId;
    private String positionNo;
    private String providerName;
    private String remark;
    private String prop7;
    private String prop8;

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getRemark() {
        return remark;
    }

    public String getProp7() {
        return prop7;
    }

    public String getProp8() {
        return prop8;
    }
    /**
     * Writes the goodsName field inherited from GoodsInfo, since StockGoodsInfo declares no
     * goodsName of its own.
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setProp7(String prop7) {
        this.prop7 = prop7;
    }

    public void setProp8(String prop8) {
        this.prop8 = prop8;
    }

}
