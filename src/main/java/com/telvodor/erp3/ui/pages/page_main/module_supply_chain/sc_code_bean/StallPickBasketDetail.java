/*
 * One basket on a pick wall, holding its list of StallOrderDetail orders. goodsCount and
 * orderCount come in through setters. completeOrderNum and receiveGoodsNum have no setters and are
 * only filled by setCompleteOrderAndGoodsNum, so that method must run before their getters give
 * anything but the last computed or default values. The order list getter stores an empty list in
 * place of null.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class StallPickBasketDetail implements Serializable {

    String basketNo;
    /**
     * The field's comment calls it the basket's unique marker.
     */
    int basketSep;//框唯一标识
    int completeOrderNum;
    int goodsCount;
    int orderCount;
    int recId;
    int receiveGoodsNum;
    List<StallOrderDetail> stockoutScPickBasketDetailList;//订单集合

    public String getBasketNo() {
        return basketNo;
    }

    public int getBasketSep() {
        return basketSep;
    }

    public int getCompleteOrderNum() {
        return completeOrderNum;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getRecId() {
        return recId;
    }

    public int getReceiveGoodsNum() {
        return receiveGoodsNum;
    }

    public List<StallOrderDetail> getStockoutScPickBasketDetailList() {
        stockoutScPickBasketDetailList = stockoutScPickBasketDetailList == null ? new ArrayList<StallOrderDetail>() : stockoutScPickBasketDetailList;
        return stockoutScPickBasketDetailList;
    }

    public void setBasketNo( String basketNo ) {
        this.basketNo = basketNo;
    }

    public void setBasketSep( int basketSep ) {
        this.basketSep = basketSep;
    }

    /**
     * Both counters are zeroed first, so calling again recomputes rather than adds. For each
     * order, the quantities are summed and the passing unit entries are counted with the same rule
     * as StallOrderDetail.isComplete. An order whose quantities total 3 and that has 3 passing
     * entries counts as complete and adds 3 to receiveGoodsNum.
     */
    public void setCompleteOrderAndGoodsNum() {
        completeOrderNum = 0;
        receiveGoodsNum = 0;
        for (StallOrderDetail order : getStockoutScPickBasketDetailList()) {
            //判断是否成功
            int goodsCount = 0;
            for (StallGoodsDetail goods : order.getStockoutOrderDetailList()) {
                goodsCount += goods.getNum();// 发货单商品数
            }
            int receiveGoodsCount = (int) StreamSupport.stream(order.getStockGoodsScCodeList()).filter(detail -> detail.getType() == 0 && detail.getStatus() >= 20 || detail.getType() > 0 && detail.getStatus() >= 45).count();
            receiveGoodsNum += receiveGoodsCount;
            completeOrderNum += goodsCount == receiveGoodsCount ? 1 : 0;
        }

    }

    public void setGoodsCount( int goodsCount ) {
        this.goodsCount = goodsCount;
    }

    public void setOrderCount( int orderCount ) {
        this.orderCount = orderCount;
    }

    public void setRecId( int recId ) {
        this.recId = recId;
    }

    public void setStockoutScPickBasketDetailList( List<StallOrderDetail> stockoutScPickBasketDetailList ) {
        this.stockoutScPickBasketDetailList = stockoutScPickBasketDetailList;
    }
}
