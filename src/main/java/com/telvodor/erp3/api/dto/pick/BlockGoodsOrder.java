/*
 * A serializable order header that carries the stockout id and number, the source order number,
 * the logistics number and a version id, together with its BlockGoodsData lines. The fields are
 * package-private, so classes in the same package can read or write them without the accessors.
 */
package com.telvodor.erp3.api.dto.pick;

import java.io.Serializable;
import java.util.List;

public class BlockGoodsOrder implements Serializable {
    /**
     * Holds the list passed to the setter itself, so changes made through getGoodsDetailList show
     * in this order. It is null until set.
     */
    List<BlockGoodsData> goodsDetailList;
    String logisticsNo;
    String srcOrderNo;
    int stockoutId;
    String stockoutNo;
    int versionId;

    public List<BlockGoodsData> getGoodsDetailList() {
        return goodsDetailList;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getSrcOrderNo() {
        return srcOrderNo;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public String getStockoutNo() {
        return stockoutNo;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setGoodsDetailList(List<BlockGoodsData> goodsDetailList) {
        this.goodsDetailList = goodsDetailList;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setSrcOrderNo(String srcOrderNo) {
        this.srcOrderNo = srcOrderNo;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    public void setStockoutNo(String stockoutNo) {
        this.stockoutNo = stockoutNo;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }
}
