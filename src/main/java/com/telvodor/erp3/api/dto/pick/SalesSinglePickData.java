/*
 * Holds pick data for one stockout as a serializable bean: goods lines, pick counters, mode flags
 * and two text notes. The getters for buyerMessage and csRemark replace a null field with an empty
 * string and store it, so after their first call those fields stay non-null until a setter puts
 * null back. All other accessors store and return values unchanged.
 */
package com.telvodor.erp3.api.dto.pick;

import java.io.Serializable;
import java.util.List;

public class SalesSinglePickData implements Serializable {
    private String buyerMessage;
    private String csRemark;
    private boolean isSimpleMode;
    private int minPickProgress;
    private int noBarcodePickEveryDayNum;
    private int noBarcodePickNum;
    private List<SalesPickGoodsData> pickGoodsDataList;
    private boolean specifyBatch;
    private int stockoutId;

    /**
     * Writes to the field as a side effect, so calling this getter changes the object's state; a
     * later setBuyerMessage(null) makes the next call repeat the replacement.
     */
    public String getBuyerMessage() {
        if (this.buyerMessage == null) {
            this.buyerMessage = "";
        }
        return this.buyerMessage;
    }

    public String getCsRemark() {
        if (this.csRemark == null) {
            this.csRemark = "";
        }
        return this.csRemark;
    }

    public int getMinPickProgress() {
        return this.minPickProgress;
    }

    public int getNoBarcodePickEveryDayNum() {
        return this.noBarcodePickEveryDayNum;
    }

    public int getNoBarcodePickNum() {
        return this.noBarcodePickNum;
    }

    public List<SalesPickGoodsData> getPickGoodsDataList() {
        return this.pickGoodsDataList;
    }

    public int getStockoutId() {
        return this.stockoutId;
    }

    /**
     * The field isSimpleMode pairs with setSimpleMode, so bean tools see the property as
     * simpleMode.
     */
    public boolean isSimpleMode() {
        return this.isSimpleMode;
    }

    public boolean isSpecifyBatch() {
        return this.specifyBatch;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public void setCsRemark(String csRemark) {
        this.csRemark = csRemark;
    }

    public void setMinPickProgress(int minPickProgress) {
        this.minPickProgress = minPickProgress;
    }

    public void setNoBarcodePickEveryDayNum(int noBarcodePickEveryDayNum) {
        this.noBarcodePickEveryDayNum = noBarcodePickEveryDayNum;
    }

    public void setNoBarcodePickNum(int noBarcodePickNum) {
        this.noBarcodePickNum = noBarcodePickNum;
    }

    public void setPickGoodsDataList(List<SalesPickGoodsData> pickGoodsDataList) {
        this.pickGoodsDataList = pickGoodsDataList;
    }

    public void setSimpleMode(boolean simpleMode) {
        this.isSimpleMode = simpleMode;
    }

    public void setSpecifyBatch(boolean specifyBatch) {
        this.specifyBatch = specifyBatch;
    }

    public void setStockoutId(int stockoutId) {
        this.stockoutId = stockoutId;
    }
}
