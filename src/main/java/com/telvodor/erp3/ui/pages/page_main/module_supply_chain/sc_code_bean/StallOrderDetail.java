/*
 * One order within a basket, built from two lists of StallGoodsDetail. stockGoodsScCodeList holds
 * one entry per scanned unit, each with a type and a status. stockoutOrderDetailList holds
 * quantity lines. getGoodsInfoList turns both lists into display strings. isComplete compares the
 * count of passing unit entries with the total quantity and stores the matching colour resource.
 * getBackgroundColor calls isComplete first, so the colour it returns always matches the current
 * lists. Both list getters replace null with a stored empty list, so the loops never see null.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean;

import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class StallOrderDetail implements Serializable {

    /**
     * Only set inside isComplete.
     */
    int backgroundColor;//背景颜色
    int basketId;
    String basketNo;
    List<String> goodsInfoList = new ArrayList<>();
    int recId;
    int sequence;//在框中的位置
    List<StallGoodsDetail> stockGoodsScCodeList;
    int stockoutId;
    List<StallGoodsDetail> stockoutOrderDetailList;

    public int getBackgroundColor() {
        // Recomputes the colour from the lists on every read; the stored value is never returned
        // stale.
        isComplete();
        return backgroundColor;
    }

    public int getBasketId() {
        return basketId;
    }

    public String getBasketNo() {
        return basketNo;
    }

    /**
     * Rebuilt on every call, so a list passed to setGoodsInfoList is discarded. A list never set
     * reads as empty.
     */
    public List<String> getGoodsInfoList() {
        //拼接展示的条目
        goodsInfoList = new ArrayList<>();
        // Gets one element per type-2 entry with status >= 45, duplicates kept, so each can be
        // consumed once by the second loop below.
        List<Integer> quxiao = new ArrayList<>();
        for (StallGoodsDetail detail : getStockGoodsScCodeList()) {
            // Type-2 entries never produce a line of their own; they only feed quxiao.
            if (detail.getType() == 2) {
                if (detail.getStatus() >= 45) {
                    quxiao.add(detail.getSpecId());//取消
                }
                continue;
            }
            StringBuffer sb = new StringBuffer();
            // pass is 1 for a type-0 entry with status >= 20, or for another type with status >=
            // 45. A type-1 entry with status 30 gives 0.
            int pass = detail.getType() == 0 ? (detail.getStatus() >= 20 ? 1 : 0) : (detail.getStatus() >= 45 ? 1 : 0);
            // Produces "pass/1 name" followed by the type tag and the code. Names longer than 15
            // characters are cut to their first 15.
            sb.append(pass).append("/").append(1).append(" ").append(detail.getGoodsName().length() > 15 ? detail.getGoodsName().substring(0, 15) : detail.getGoodsName()).append(detail.getType() == 0 ? "（档）" : "（备）").append(detail.getScCode());
            goodsInfoList.add(sb.toString());
        }
        for (StallGoodsDetail detail : getStockoutOrderDetailList()) {
            int num = detail.getNum();
            // Each non-type-2 unit entry with the same specId lowers num by one. A quantity line
            // of 3 with two matching entries leaves num 1; if num reaches 0 or below, no line is
            // added.
            for (StallGoodsDetail stockgood : getStockGoodsScCodeList()) {
                if (detail.getSpecId() == stockgood.getSpecId() && stockgood.getType() != 2) {
                    --num;
                }
            }
            if (num > 0) {
                StringBuffer sb = new StringBuffer();
                int nonsubmit = 0;
                // Matches are removed and i is stepped back so the shifted next element is not
                // skipped. A removed id cannot be counted again for a later quantity line with the
                // same specId.
                for (int i = 0; i < quxiao.size(); i++) {
                    if (detail.getSpecId() == quxiao.get(i)) {
                        nonsubmit++;
                        quxiao.remove(i);
                        i--;
                    }
                }
                // Line format is "nonsubmit/num name" with the second tag, using the remaining num
                // computed above.
                sb.append(nonsubmit).append("/").append(num).append(" ").append(detail.getGoodsName().length() > 15 ? detail.getGoodsName().substring(0, 15) : detail.getGoodsName()).append("（备）");
                goodsInfoList.add(sb.toString());
            }
        }
        return goodsInfoList;
    }

    public int getRecId() {
        return recId;
    }

    public int getSequence() {
        return sequence;
    }

    public List<StallGoodsDetail> getStockGoodsScCodeList() {
        stockGoodsScCodeList = stockGoodsScCodeList == null ? new ArrayList<StallGoodsDetail>() : stockGoodsScCodeList;
        return stockGoodsScCodeList;
    }

    public int getStockoutId() {
        return stockoutId;
    }

    public List<StallGoodsDetail> getStockoutOrderDetailList() {
        stockoutOrderDetailList = stockoutOrderDetailList == null ? new ArrayList<StallGoodsDetail>() : stockoutOrderDetailList;
        return stockoutOrderDetailList;
    }

    public boolean isComplete() {
        //判断通过继而改变背景颜色
        int goodsTypeNum = (int) StreamSupport.stream(getStockGoodsScCodeList()).filter(detail -> detail.getType() == 0 && detail.getStatus() >= 20 || detail.getType() > 0 && detail.getStatus() >= 45).count();
        int goodsNum = 0;
        for (StallGoodsDetail detail : getStockoutOrderDetailList()) {
            goodsNum += detail.getNum();
        }

        // No passing entries gives basket_unsubmit; fewer passing entries than goodsNum gives
        // basket_unpass; anything else gives basket_pass. With goodsNum 4 and 2 passing, the
        // colour is unpass and the method returns false. With 3 passing against goodsNum 2, the
        // colour is pass but the method still returns false, because only equality returns true.
        if (0 == goodsTypeNum) {
            backgroundColor = ResourceUtils.getColor(R.color.basket_unsubmit);
        } else if (goodsTypeNum < goodsNum) {
            backgroundColor = ResourceUtils.getColor(R.color.basket_unpass);
        } else {
            backgroundColor = ResourceUtils.getColor(R.color.basket_pass);
        }

        return goodsTypeNum == goodsNum;
    }

    public void setBasketId( int basketId ) {
        this.basketId = basketId;
    }

    public void setBasketNo( String basketNo ) {
        this.basketNo = basketNo;
    }

    public void setGoodsInfoList( List<String> goodsInfoList ) {
        this.goodsInfoList = goodsInfoList;
    }

    public void setRecId( int recId ) {
        this.recId = recId;
    }

    public void setSequence( int sequence ) {
        this.sequence = sequence;
    }

    public void setStockGoodsScCodeList( List<StallGoodsDetail> stockGoodsScCodeList ) {
        this.stockGoodsScCodeList = stockGoodsScCodeList;
    }

    public void setStockoutId( int stockoutId ) {
        this.stockoutId = stockoutId;
    }

    public void setStockoutOrderDetailList( List<StallGoodsDetail> stockoutOrderDetailList ) {
        this.stockoutOrderDetailList = stockoutOrderDetailList;
    }
}
