/*
 * Extends SmartGoodsInfo with a current pack number, a current stock-in count and a total stock-in
 * count for one goods item. The accessors store and return values unchanged with no checks, so the
 * string starts null and both counts start at 0.
 */
package com.telvodor.erp3.api.dto.stockin;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;

public class PositionStockInGoodsInfo extends SmartGoodsInfo {
    private String currentPackNo;
    private int currentStockInNum;
    private int totalStockInNum;

    public String getCurrentPackNo() {
        return currentPackNo;
    }

    public int getCurrentStockInNum() {
        return currentStockInNum;
    }

    public int getTotalStockInNum() {
        return totalStockInNum;
    }

    public void setCurrentPackNo(String currentPackNo) {
        this.currentPackNo = currentPackNo;
    }

    public void setCurrentStockInNum(int currentStockInNum) {
        this.currentStockInNum = currentStockInNum;
    }

    public void setTotalStockInNum(int totalStockInNum) {
        this.totalStockInNum = totalStockInNum;
    }
}
