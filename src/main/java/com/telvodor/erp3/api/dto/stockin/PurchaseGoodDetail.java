/*
 * Extends StockinGoodsDetail with purchase data: provider, batch list, consignment and matched
 * order ids, pack fields, serial numbers and stock positions. It redeclares batchList,
 * providerGoodsNo, snCodeList, stockoutIdList and position and overrides the parent's accessors
 * for them. Reads and writes through this type therefore use only these fields, not the parent's
 * private ones. Most list getters create an empty ArrayList when the field is null and keep it, so
 * callers may add to the returned list directly; getBatchList, getProviderList and getPosition do
 * not.
 */
package com.telvodor.erp3.api.dto.stockin;

import com.telvodor.erp3.api.dto.PurchaseBatchDetail;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.local.ProviderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseGoodDetail extends StockinGoodsDetail {

    private List<PurchaseBatchDetail> batchList;
    private int providerId;
    private String providerName;
    private List<Integer> consignOrderList;
    //商品的包装量
    private String packNum;
    private int consignType;
    /**
     * Starts as an empty HashMap so hasPackCode and clearPackMap can be used before any setter
     * runs.
     */
    private Map<String,Integer> packMap = new HashMap<>();
    private String packCount;
    private int unitCount;
    private boolean packCodePrinted;
    private List<Integer> matchOrderList;
    /**
     * 供应商商品编号
     */
    private String providerGoodsNo;

    private List<ProviderInfo> providerList;
    private List<Integer> stockoutIdList;
    private List<StockDetail> position;
    private String positionNo;
    private List<String> snCodeList;

    /**
     * Empties the current map in place, so a map obtained from getPackMap or passed to setPackMap
     * is emptied as well.
     */
    public void clearPackMap() {
        packMap.clear();
    }

    public List<PurchaseBatchDetail> getBatchList() {
        return batchList;
    }

    /**
     * The new list is stored, so an element added to the returned list stays in this object;
     * setConsignOrderList(null) brings back the lazy creation on the next read.
     */
    public List<Integer> getConsignOrderList() {
        if (consignOrderList == null) {
            consignOrderList = new ArrayList<>();
        }
        return consignOrderList;
    }

    public int getConsignType() {
        return consignType;
    }

    public List<Integer> getMatchOrderList() {
        if (matchOrderList == null) {
            matchOrderList = new ArrayList<>();
        }
        return matchOrderList;
    }

    public String getPackCount() {
        return packCount;
    }

    public Map<String, Integer> getPackMap() {
        return packMap;
    }

    public String getPackNum() {
        return packNum;
    }

    /**
     * Unlike the parent's version, no list is created here: this returns null until setPosition is
     * called.
     */
    public List<StockDetail> getPosition() {
        return position;
    }

    @Override
    public String getPositionNo() {
        // A null value is replaced by "" and stored, so callers get "" even after
        // setPositionNo(null).
        if (positionNo == null) {
            positionNo = "";
        }
        return positionNo;
    }

    /**
     * Returns "" for a null field without storing it, so the field itself stays null; the parent's
     * version returns null as is.
     */
    public String getProviderGoodsNo() {
        if (providerGoodsNo == null) {
            return "";
        }
        return providerGoodsNo;
    }

    public int getProviderId() {
        return providerId;
    }

    public List<ProviderInfo> getProviderList() {
        return providerList;
    }

    public String getProviderName() {
        return providerName;
    }

    public List<String> getSnCodeList() {
        if (snCodeList == null) {
            snCodeList = new ArrayList<>();
        }
        return snCodeList;
    }

    public List<Integer> getStockoutIdList() {
        if (stockoutIdList == null) {
            stockoutIdList = new ArrayList<>();
        }
        return stockoutIdList;
    }

    public int getUnitCount() {
        return unitCount;
    }

    /**
     * Exact key lookup in packMap; with a HashMap a null argument is allowed and matches only a
     * null key.
     */
    public boolean hasPackCode(String packNumber) {
        return packMap.containsKey(packNumber);
    }

    public boolean isPackCodePrinted() {
        return packCodePrinted;
    }

    public void setBatchList(List<PurchaseBatchDetail> batchList) {
        this.batchList = batchList;
    }

    public void setConsignOrderList(List<Integer> consignOrderList) {
        this.consignOrderList = consignOrderList;
    }

    public void setConsignType(int consignType) {
        this.consignType = consignType;
    }

    public void setMatchOrderList(List<Integer> matchOrderList) {
        this.matchOrderList = matchOrderList;
    }

    public void setPackCodePrinted(boolean packCodePrinted) {
        this.packCodePrinted = packCodePrinted;
    }

    public void setPackCount(String packCount) {
        this.packCount = packCount;
    }

    /**
     * Replaces the map reference; after setPackMap(null), hasPackCode and clearPackMap throw
     * NullPointerException.
     */
    public void setPackMap(Map<String, Integer> packMap) {
        this.packMap = packMap;
    }

    public void setPackNum(String packNum) {
        this.packNum = packNum;
    }

    public void setPosition(List<StockDetail> position) {
        this.position = position;
    }

    @Override
    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setProviderGoodsNo(String providerGoodsNo) {
        this.providerGoodsNo = providerGoodsNo;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderList(List<ProviderInfo> providerList) {
        this.providerList = providerList;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setSnCodeList(List<String> snCodeList) {
        this.snCodeList = snCodeList;
    }

    public void setStockoutIdList(List<Integer> stockoutIdList) {
        this.stockoutIdList = stockoutIdList;
    }

    public void setUnitCount(int unitCount) {
        this.unitCount = unitCount;
    }
}
