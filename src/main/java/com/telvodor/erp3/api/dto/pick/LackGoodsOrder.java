/*
 * A serializable order that groups a stockout's identifiers with three lists: SalesPickGoodsData
 * lines, LackGoodsData lines and a list of integers. Every list is stored and returned by
 * reference and is null until set.
 */
package com.telvodor.erp3.api.dto.pick;

import java.io.Serializable;
import java.util.List;

public class LackGoodsOrder implements Serializable {

    /**
     * Held apart from goodsDetailList, and this class does not keep the two lists in step.
     */
    List<SalesPickGoodsData> detailList;
    List<LackGoodsData> goodsDetailList;
    /**
     * Plain integers that have no meaning attached in this class, kept exactly as passed to
     * setLackList.
     */
    List<Integer> lackList;
    String logisticsNo;
    String srcOrderNo;
    int stockoutId;
    String stockoutNo;
    /**
     * Package-private like the other fields, so classes in the same package can access it
     * directly.
     */
    int versionId;

    public List<SalesPickGoodsData> getDetailList() {
        return detailList;
    }

    public List<LackGoodsData> getGoodsDetailList() {
        return goodsDetailList;
    }

    public List<Integer> getLackList() {
        return lackList;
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

    public void setDetailList(List<SalesPickGoodsData> detailList) {
        this.detailList = detailList;
    }

    public void setGoodsDetailList(List<LackGoodsData> goodsDetailList) {
        this.goodsDetailList = goodsDetailList;
    }

    public void setLackList(List<Integer> lackList) {
        this.lackList = lackList;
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
