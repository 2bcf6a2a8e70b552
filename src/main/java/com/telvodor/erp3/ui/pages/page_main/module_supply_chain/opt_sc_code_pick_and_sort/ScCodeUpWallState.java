/*
 * Holds the up-wall screen's data: the current pick order, the labels taken from it, and the
 * should and received totals. The view model stores an order with setCurrentOrder and then calls
 * setShowInfo, which copies the order's basket number and sequence, logistics number, wall number
 * and wall id into fields and sums the goods quantities. getCurrentOrder creates an empty order
 * when none is set, so callers do not get null from it. wallId stays 0 until an order is shown,
 * and the view model reads 0 as no wall bound yet.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_pick_and_sort;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickOrderInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class ScCodeUpWallState extends BaseState {

    String mPickNo;
    String mOrderNo;
    String mPickWall;

    int mShouldNum;
    int receiveNum;
    StallPickOrderInfo mCurrentOrder;

    public StallPickOrderInfo getCurrentOrder() {
        if (mCurrentOrder == null) {
            mCurrentOrder = new StallPickOrderInfo();
        }
        return mCurrentOrder;
    }

    public void setCurrentOrder(StallPickOrderInfo currentOrder) {
        mCurrentOrder = currentOrder;
    }

    List<StallGoodsDetail> mOrderGoodsList = new ArrayList<>();
    String mScanInfo;

    /**
     * Compared with each scanned order's wall id by the view model, so after the first order only
     * orders on the same wall are accepted.
     */
    int wallId;

    private List<Scaffold.MenuItem> mMenuItemList;

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public String getPickNo() {
        return mPickNo;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public String getPickWall() {
        return mPickWall;
    }

    public int getShouldNum() {
        return mShouldNum;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public List<StallGoodsDetail> getOrderGoodsList() {
        return mOrderGoodsList;
    }


    public void setOrderGoodsList(List<StallGoodsDetail> orderGoodsList) {
        mOrderGoodsList = orderGoodsList;
    }

    public String getScanInfo() {
        return mScanInfo;
    }

    public void setScanInfo(String scanInfo) {
        mScanInfo = scanInfo;
    }

    public int getWallId() {
        return wallId;
    }

    @Override
    protected void initState(Bundle bundle) {
        initMenuItem();
    }

    private void initMenuItem() {
        // Id 1 is the value that onMenuItemSelected in the view model treats as the wall detail
        // request.
        mMenuItemList = new ArrayList<>();
        mMenuItemList.add(new Scaffold.MenuItem(1,
                ResourceUtils.getString(R.string.show_wall_detail)));
    }

    /**
     * Called after setCurrentOrder so the labels and totals match the stored order; for example,
     * goods with num 3 and pickNum 1 plus num 1 and pickNum 1 give should 4 and received 2.
     */
    public void setShowInfo() {
        if (mCurrentOrder != null) {
            mPickNo = mCurrentOrder.getBasketNo() + "-" + mCurrentOrder.getBasketSeq();
            mOrderNo = mCurrentOrder.getLogisticsNo();
            mPickWall = mCurrentOrder.getWallNo();
            wallId = mCurrentOrder.getWallId();
            setOrderGoodsList(mCurrentOrder.getGoodsList());
        }


        // Both totals are reset before summing, so showing a second order does not add onto the
        // first one's counts.
        mShouldNum = 0;
        receiveNum = 0;
        StreamSupport.stream(mCurrentOrder.getGoodsList())
                .forEach(this::accumulateNums);

    }

    private void accumulateNums(StallGoodsDetail detail) {
        mShouldNum += detail.getNum();
        receiveNum += detail.getPickNum();
    }
}
