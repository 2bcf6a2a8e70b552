/*
 * Extends GoodsInfo with pack fields: a pack number, a batch number, an expiry date string, a
 * count, current and target position numbers, a position stock count and an alreadyMove flag.
 * Everything is plain field access, and no check ties the fields together.
 */
package com.telvodor.erp3.api.dto.stock;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import java.io.Serializable;

public class GoodsPackInfo extends GoodsInfo implements Serializable {
    /**
     * Held as a string with no parsing, so it holds whatever format the setter was given.
     */
    private String packExpireDate;
    /**
     * Stays false until setAlreadyMove(true) is called, and nothing here sets it when toPositionNo
     * is assigned.
     */
    private boolean alreadyMove;
    private int num;
    private String positionNo;
    private String toPositionNo;
    private String packNo;
    private String packBatchNo;
    /**
     * positionStockNum and num are both plain ints that default to 0, and no rule here keeps num
     * within positionStockNum.
     */
    private int positionStockNum;

    public String getPackExpireDate() {
        return packExpireDate;
    }

    public boolean isAlreadyMove() {
        return alreadyMove;
    }

    public void setAlreadyMove(boolean alreadyMove) {
        this.alreadyMove = alreadyMove;
    }

    public int getNum() {
        return num;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public String getToPositionNo() {
        return toPositionNo;
    }

    public void setToPositionNo(String toPositionNo) {
        this.toPositionNo = toPositionNo;
    }

    public String getPackNo() {
        return packNo;
    }

    public String getPackBatchNo() {
        return packBatchNo;
    }

    public int getPositionStockNum() {
        return positionStockNum;
    }
    public void setPackExpireDate(String packExpireDate) {
        this.packExpireDate = packExpireDate;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setPackNo(String packNo) {
        this.packNo = packNo;
    }

    public void setPackBatchNo(String packBatchNo) {
        this.packBatchNo = packBatchNo;
    }

    public void setPositionStockNum(int positionStockNum) {
        this.positionStockNum = positionStockNum;
    }

}
