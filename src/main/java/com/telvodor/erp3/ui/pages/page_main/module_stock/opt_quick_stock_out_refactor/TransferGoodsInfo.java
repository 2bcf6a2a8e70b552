/*
 * Holds one stock-out line: a goods record extended with the position, stock and quantity fields
 * that the stock-out screen fills from stock details and edits as goods are scanned.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.utils.TextInputHelper;

public class TransferGoodsInfo extends GoodsInfo {

    /**
     * Stock of this batch at this position. A new line with 0 is refused, and num plus containNum
     * may not exceed it.
     */
    private int stockNum;
    /**
     * Quantity to ship; lines with num 0 are left out of the submitted details.
     */
    private int num;
    private boolean current;
    /**
     * Amount added per scan. A new line starts with num equal to it, and a repeat scan copies the
     * new value in before growing num.
     */
    private int containNum;
    private int mainContainNum;
    private int unitCount;
    private String positionNo;
    private int positionId;
    private int availableNum;
    private boolean defect;

    /**
     * Each line owns its own helper instance.
     */
    public final TextInputHelper unitFocusNode = new TextInputHelper();

    public int getAvailableNum() {
        return availableNum;
    }

    @Override
    public int getContainNum() {
        return containNum;
    }

    @Override
    public int getMainContainNum() {
        return mainContainNum;
    }

    public int getNum() {
        return num;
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

    public int getUnitCount() {
        return unitCount;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setAvailableNum(int availableNum) {
        this.availableNum = availableNum;
    }

    @Override
    public void setContainNum(int containNum) {
        this.containNum = containNum;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    @Override
    public void setMainContainNum(int mainContainNum) {
        this.mainContainNum = mainContainNum;
    }

    public void setNum(int num) {
        this.num = num;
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

    public void setUnitCount(int unitCount) {
        this.unitCount = unitCount;
    }
}
