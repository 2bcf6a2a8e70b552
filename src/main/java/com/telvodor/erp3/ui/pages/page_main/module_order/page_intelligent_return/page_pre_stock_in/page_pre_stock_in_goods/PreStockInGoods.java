/*
 * Goods record that adds a stock-in count, a base unit id and a unit id to the inherited GoodsInfo
 * fields; a new instance starts with all three at 0.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in.page_pre_stock_in_goods;

import com.telvodor.erp3.api.dto.base.GoodsInfo;

public class PreStockInGoods extends GoodsInfo {
    public int getStockInNum() {
        return stockInNum;
    }

    public void setStockInNum(int stockInNum) {
        this.stockInNum = stockInNum;
    }

    /**
     * Stored as given, with no range check in this class.
     */
    private int stockInNum;

    public short getBaseUnitId() {
        return baseUnitId;
    }

    public void setBaseUnitId(short baseUnitId) {
        this.baseUnitId = baseUnitId;
    }

    private short baseUnitId;
    private short unitId;

    public short getUnitId() {
        return unitId;
    }

    public void setUnitId(short unitId) {
        this.unitId = unitId;
    }
}
