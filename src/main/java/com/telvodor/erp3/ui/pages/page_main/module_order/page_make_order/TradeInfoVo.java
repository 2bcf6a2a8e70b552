/*
 * Extends TradeInfoDto with an order's goods list and its trade number, both exposed through plain
 * getters and setters.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import java.io.Serializable;
import java.util.List;

public class TradeInfoVo extends TradeInfoDto implements Serializable {
    List<MakeOrderGoodsInfo> goodsList;

    public List<MakeOrderGoodsInfo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MakeOrderGoodsInfo> goodsList) {
        this.goodsList = goodsList;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * Stays null until setTradeNo is called.
     */
    String tradeNo;

}
