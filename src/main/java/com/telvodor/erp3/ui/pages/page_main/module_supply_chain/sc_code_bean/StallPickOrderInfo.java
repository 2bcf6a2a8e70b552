/*
 * One order on a pick wall: its wall and basket identifiers, a logistics number and the goods
 * lines to pick. isComplete reports whether every goods line is fully picked. getGoodsList stores
 * an empty list in place of null.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class StallPickOrderInfo implements Serializable {

    String basketNo;
    int basketSeq;
    List<StallGoodsDetail> goodsList;
    String logisticsNo;
    int pickId;
    int stockoutId;
    int wallId;
    String wallNo;

    public String getBasketNo() {
        return basketNo;
    }

    public int getBasketSeq() {
        return basketSeq;
    }

    public List<StallGoodsDetail> getGoodsList() {
        goodsList = goodsList == null ? new ArrayList<StallGoodsDetail>() : goodsList;
        return goodsList;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public int getPickId() {
        return pickId;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public int getWallId() {
        return wallId;
    }

    public String getWallNo() {
        return wallNo;
    }

    public boolean isComplete() {
        // Counts the lines whose pickNum equals num exactly. A line picked beyond its num does not
        // count. Lines at 2/2, 1/1 and 1/2 give 2 against size 3, so the result is false. An empty
        // list gives 0 == 0, so the result is true.
        int pickNum = (int) StreamSupport.stream(goodsList).filter(goodsDetail -> goodsDetail.getPickNum() == goodsDetail.getNum()).count();
        return pickNum == goodsList.size();
    }

    public void setBasketNo( String basketNo ) {
        this.basketNo = basketNo;
    }

    public void setBasketSeq( int basketSeq ) {
        this.basketSeq = basketSeq;
    }

    public void setGoodsList( List<StallGoodsDetail> goodsList ) {
        this.goodsList = goodsList;
    }

    public void setLogisticsNo( String logisticsNo ) {
        this.logisticsNo = logisticsNo;
    }

    public void setPickId( int pickId ) {
        this.pickId = pickId;
    }

    public void setStockoutId( int stockoutId ) {
        this.stockoutId = stockoutId;
    }

    public void setWallId( int wallId ) {
        this.wallId = wallId;
    }

    public void setWallNo( String wallNo ) {
        this.wallNo = wallNo;
    }
}
