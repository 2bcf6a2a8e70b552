/*
 * Describes one goods row of a stock-in match confirmation; ChangeInfoShowAdapter renders its
 * goods info and the three change counts. @Keep keeps its members through code shrinking.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign;

import androidx.annotation.Keep;

import com.telvodor.erp3.api.dto.base.GoodsInfo;

import java.io.Serializable;

@Keep
public class StockinMatchConfirmInfo implements Serializable {

    private GoodsInfo goodsSpecInfo;    // 商品详情
    private int reserveNum;             // 缺货订单数
    /**
     * ChangeInfoShowAdapter prefixes a positive value with "-" and colors it red; zero or negative
     * values stay gray.
     */
    private int changeNum1;             // 改前数
    private int changeNum2;             // 改后数
    private int changeNum3;             // 预约整实配数
    private int checkNum;               // 待质检数
    private int noMatchNum;             // 未匹配数

    public int getChangeNum1() {
        return changeNum1;
    }

    public int getChangeNum2() {
        return changeNum2;
    }

    public int getChangeNum3() {
        return changeNum3;
    }

    public int getCheckNum() {
        return checkNum;
    }

    /**
     * Stores an empty GoodsInfo on the first read if none was set, so callers such as
     * ChangeInfoShowAdapter never receive null; this getter can therefore write the field.
     */
    public GoodsInfo getGoodsSpecInfo() {
        if (goodsSpecInfo == null) goodsSpecInfo = new GoodsInfo();
        return goodsSpecInfo;
    }

    public int getNoMatchNum() {
        return noMatchNum;
    }

    public int getReserveNum() {
        return reserveNum;
    }

    public void setChangeNum1(int changeNum1) {
        this.changeNum1 = changeNum1;
    }

    public void setChangeNum2(int changeNum2) {
        this.changeNum2 = changeNum2;
    }

    public void setChangeNum3(int changeNum3) {
        this.changeNum3 = changeNum3;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public void setGoodsSpecInfo(GoodsInfo goodsSpecInfo) {
        this.goodsSpecInfo = goodsSpecInfo;
    }

    public void setNoMatchNum(int noMatchNum) {
        this.noMatchNum = noMatchNum;
    }

    public void setReserveNum(int reserveNum) {
        this.reserveNum = reserveNum;
    }
}
