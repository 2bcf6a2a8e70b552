/*
 * Extends a stock goods row with the numbers used when shelving it: quantity, reserved quantity,
 * pack count and pack map, a check flag and a supply level. It adds no logic beyond storing them.
 */
package com.telvodor.erp3.api.dto.stockin;

import com.telvodor.erp3.api.dto.stock.StockGoodsInfo;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ShelveGoodsDetail extends StockGoodsInfo implements Serializable {
    /**
     * Separate from the stockNum inherited from StockGoodsInfo, and neither is derived from the
     * other.
     */
    private int num;
    private int tradeReserveNum;
    private int packNum;
    private int effectOrderCount;
    private boolean check;
    /**
     * Starts as an empty HashMap, so getPackMap never returns null unless setPackMap is given
     * null. The getter hands out the live map, not a copy.
     */
    private Map<String, Integer> packMap = new HashMap<>();
    private String packNo;
    private int supplyLevel;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTradeReserveNum() {
        return tradeReserveNum;
    }

    public void setTradeReserveNum(int tradeReserveNum) {
        this.tradeReserveNum = tradeReserveNum;
    }

    public int getPackNum() {
        return packNum;
    }

    public void setPackNum(int packNum) {
        this.packNum = packNum;
    }

    public int getEffectOrderCount() {
        return effectOrderCount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public Map<String, Integer> getPackMap() {
        return packMap;
    }

    public void setPackMap(Map<String, Integer> packMap) {
        this.packMap = packMap;
    }

    public String getPackNo() {
        return packNo;
    }

    public void setPackNo(String packNo) {
        this.packNo = packNo;
    }

    public int getSupplyLevel() {
        return supplyLevel;
    }
    /**
     * Writes the inherited unitRatio field, which neither this class nor StockGoodsInfo declares.
     */
    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
    }

    public void setEffectOrderCount(int effectOrderCount) {
        this.effectOrderCount = effectOrderCount;
    }

    public void setSupplyLevel(int supplyLevel) {
        this.supplyLevel = supplyLevel;
    }

}
