/*
 * Records one pick action of a stock-out as a serializable bean: the goods spec, position, batch,
 * expire date, count, per-pack quantities, a list of code strings and a request id. It is built
 * either empty and filled through setters, or through one of two constructors that differ only in
 * whether the code list is passed. Neither constructor sets stockoutId or mixedId, which stay 0
 * until their setters run.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StockoutPickProgress implements Serializable {
    private int stockoutId;
    /**
     * Starts empty, so the no-arg and shorter constructors give a non-null list; the longer
     * constructor and the setter replace it with whatever list is passed.
     */
    private List<String> stockGoodsScCodeList = new ArrayList<>();
    private int pickId;
    private long mixedId;
    private int specId;
    private boolean defect;
    private boolean noBarcode;

    private int positionId;
    private int num;
    private int batchId;
    private String expireDate;
    /**
     * Has no default, so it stays null unless a constructor or setPackNumMap supplies it, unlike
     * the list above.
     */
    private Map<String, Integer> packNumMap;
    private String requestId;

    /**
     * Leaves every field at its Java default except the code list, which starts empty.
     */
    public StockoutPickProgress() {

    }

    public int getBatchId() {
        return batchId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getNum() {
        return num;
    }

    public Map<String, Integer> getPackNumMap() {
        return packNumMap;
    }

    public int getPickId() {
        return pickId;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSpecId() {
        return specId;
    }

    public List<String> getStockGoodsScCodeList() {
        return stockGoodsScCodeList;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public boolean isDefect() {
        return defect;
    }

    public boolean isNoBarcode() {
        return noBarcode;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setNoBarcode(boolean noBarcode) {
        this.noBarcode = noBarcode;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPackNumMap(Map<String, Integer> packNumMap) {
        this.packNumMap = packNumMap;
    }

    public void setPickId(int pickId) {
        this.pickId = pickId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setStockGoodsScCodeList(List<String> stockGoodsScCodeList) {
        this.stockGoodsScCodeList = stockGoodsScCodeList;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }

    /**
     * Parameter order differs from field order: num follows expireDate and noBarcode follows num,
     * and adjacent ints such as positionId and batchId can be swapped without a compile error.
     */
    public StockoutPickProgress(int pickId, int specId, boolean defect, int positionId, int batchId,
                                String expireDate, int num, boolean noBarcode, Map<String, Integer> packNumMap, String requestId) {
        this.pickId = pickId;
        this.specId = specId;
        this.defect = defect;
        this.noBarcode = noBarcode;

        this.positionId = positionId;
        this.num = num;
        this.batchId = batchId;
        this.expireDate = expireDate;

        this.packNumMap = packNumMap;
        this.requestId = requestId;
    }

    /**
     * Same as the constructor above but also takes the code list, which replaces the default empty
     * list; passing null leaves the field null.
     */
    public StockoutPickProgress(int pickId, int specId, boolean defect, int positionId, int batchId,
                                String expireDate, int num, boolean noBarcode, Map<String, Integer> packNumMap,
                                List<String> stockGoodsScCodeList, String requestId) {
        this.pickId = pickId;
        this.specId = specId;
        this.defect = defect;
        this.noBarcode = noBarcode;

        this.positionId = positionId;
        this.num = num;
        this.batchId = batchId;
        this.expireDate = expireDate;

        this.packNumMap = packNumMap;
        this.stockGoodsScCodeList = stockGoodsScCodeList;
        this.requestId = requestId;
    }

    /**
     * The only id held as a long; no constructor sets it.
     */
    public long getMixedId() {
        return mixedId;
    }

    public void setMixedId(long mixedId) {
        this.mixedId = mixedId;
    }
}
