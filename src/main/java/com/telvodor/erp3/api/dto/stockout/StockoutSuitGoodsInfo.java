/*
 * Extends GoodsNumInfo with a single picked-quantity count for a suit goods line.
 */
package com.telvodor.erp3.api.dto.stockout;

import com.telvodor.erp3.api.dto.base.GoodsNumInfo;

public class StockoutSuitGoodsInfo extends GoodsNumInfo {
    int stockoutNum; // 拣货数量

    public int getStockoutNum() {
        return stockoutNum;
    }

    public void setStockoutNum(int stockoutNum) {
        this.stockoutNum = stockoutNum;
    }
}
