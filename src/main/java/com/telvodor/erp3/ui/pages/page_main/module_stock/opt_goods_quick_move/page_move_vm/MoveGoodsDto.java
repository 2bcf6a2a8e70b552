/*
 * Serializable goods entry used as a row on the move page and as an error entry sent to the
 * force-move error dialog inside a Bundle. It adds stock, move quantity, position, zone, defect,
 * an available count and a flag to the inherited goods info. When isDefect is true, the defect
 * text is appended to the label on both pages. Every field is plain storage, defaulting to 0,
 * false or null.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm;

import com.telvodor.erp3.api.dto.base.GoodsInfo;

import java.io.Serializable;

public class MoveGoodsDto extends GoodsInfo implements Serializable {
    private int stockNum;
    /**
     * Quantity the user entered. MoveGoodsState sets it to 0 when the text is empty or exceeds
     * stockNum.
     */
    private int mMoveNum;
    private boolean mFlag;
    private int positionId;
    private String positionNo;
    private boolean defect;
    private int zoneId;
    private int avaliableNum;
    private int defaultRecId;


    public int getAvaliableNum() {
        return avaliableNum;
    }

    public int getDefaultRecId() {
        return defaultRecId;
    }

    public boolean getFlag() {
        return this.mFlag;
    }

    public int getMoveNum() {
        return mMoveNum;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getZoneId() {
        return zoneId;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setAvaliableNum(int avaliableNum) {
        this.avaliableNum = avaliableNum;
    }

    public void setDefaultRecId(int defaultRecId) {
        this.defaultRecId = defaultRecId;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setFlag(boolean flag) {
        this.mFlag = flag;
    }

    public void setMoveNum(int moveNum) {
        this.mMoveNum = moveNum;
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

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

}
