/*
 * Pairs a position's id and number with the stock quantity held there, as a plain serializable
 * bean.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class PositionDetail implements Serializable {

    /**
     * "position_id": "29",
     * "position_no": "gW20160903001",
     * "stock_num": "136"
     */
    private int positionId;
    private String positionNo;
    /**
     * Whole units only. The sample "136" is quoted, but it is held as an int.
     */
    private int stockNum;

    public int getPositionId() {
        return positionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }
}
