package com.telvodor.erp3.api.dto.stockin;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import java.io.Serializable;
import java.util.Map;

public class ShelveGoodsDetail extends GoodsInfo implements Serializable {
    private int num;
    private int tradeReserveNum;
    private int packNum;
    private String positionNo;
    private int effectOrderCount;
    private int stockNum;
    private boolean check;
    private int positionId;
    private Map<String, Integer> packMap;
    private String packNo;
    private int supplyLevel;
    private String remark;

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

    public String getPositionNo() {
        return positionNo;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public int getEffectOrderCount() {
        return effectOrderCount;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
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

    public String getRemark() {
        return remark;
    }
    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
    }

    public void setEffectOrderCount(int effectOrderCount) {
        this.effectOrderCount = effectOrderCount;
    }

    public void setSupplyLevel(int supplyLevel) {
        this.supplyLevel = supplyLevel;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
