/*
 * Builds the wall display page's data from the arguments the selection page passes: the wall
 * detail, its wall number and the source type. From the wall's baskets it sums expected and
 * received order and goods counts. It also flattens every basket's orders into one list, stamping
 * each order with its basket number. The shown list starts with all orders; the view model later
 * swaps in a filtered list or the full list according to the display settings.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_show;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickBasketDetail;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickWallDTO;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class ScPickWallShowState extends BaseState {

    /**
     * Replaced in initState by the wall's own basket list.
     */
    List<StallPickBasketDetail> basketList = new ArrayList<>();
    List<StallOrderDetail> orderList = new ArrayList<>();
    /**
     * Orders currently displayed; it starts with every order and becomes the same object as
     * orderList once the settings pick the full list.
     */
    List<StallOrderDetail> showOrderList = new ArrayList<>();
    private List<Scaffold.MenuItem> mMenuItemList;
    int mShowStyle;
    boolean mIsComplete;
    String mPickWall;
    int mFromType;

    int mShouldOrderNum;
    int mShouldGoodsNum;
    int mReceiveOrderNum;
    int mReceiveGoodsNum;

    StallPickWallDTO currentWall;

    public List<StallPickBasketDetail> getBasketList() {
        return basketList;
    }

    public StallPickWallDTO getCurrentWall() {
        return currentWall;
    }

    public int getFromType() {
        return mFromType;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public List<StallOrderDetail> getOrderList() {
        return orderList;
    }

    public String getPickWall() {
        return mPickWall;
    }

    public int getReceiveGoodsNum() {
        return mReceiveGoodsNum;
    }

    public int getReceiveOrderNum() {
        return mReceiveOrderNum;
    }

    public int getShouldGoodsNum() {
        return mShouldGoodsNum;
    }

    public int getShouldOrderNum() {
        return mShouldOrderNum;
    }

    public List<StallOrderDetail> getShowOrderList() {
        return showOrderList;
    }

    public int getShowStyle() {
        return mShowStyle;
    }

    @Override
    protected void initState(Bundle arguments) {
        // Requires the "wall_detail" argument, since the basket and count setup below reads from
        // it.
        currentWall = (StallPickWallDTO) arguments.get("wall_detail");
        mPickWall = arguments.getString("stall_wall");
        basketList = currentWall.getStockoutScPickBasketList();
        mFromType = arguments.getInt("from_type");
        initMenuItem();

        // Must follow the basket list assignment, because both the counts and the order list come
        // from those baskets.
        setNumInfo();
    }

    public boolean isComplete() {
        return mIsComplete;
    }

    public void setListShow(int showStyle, boolean isComplete) {
        mShowStyle = showStyle;
        mIsComplete = isComplete;
    }

    public void setOrderList(List<StallOrderDetail> orderList) {
        this.orderList = orderList;
    }

    public void setPickWall(String pickWall) {
        this.mPickWall = pickWall;
    }

    public void setShowOrderList(List<StallOrderDetail> orderList) {
        this.showOrderList = orderList;
    }

    private void initMenuItem() {
        mMenuItemList = new ArrayList<>();
        // Id 1 is the id the view model's onMenuClick answers by opening the settings dialog.
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString(R.string.text_stall_order_setting)));

    }

    private void addBasketOrder(StallPickBasketDetail basketDetail, StallOrderDetail order) {
        // Each order records the basket it came from, so the flat list still shows which basket
        // holds it.
        order.setBasketNo(basketDetail.getBasketNo());
        orderList.add(order);
    }

    private void setNumInfo() {
        // Counters are zeroed first because accumulateBasketStats only adds to them.
        mShouldOrderNum = 0;
        mShouldGoodsNum = 0;
        mReceiveOrderNum = 0;
        mReceiveGoodsNum = 0;
        // For example, baskets with order counts 3 and 2 and goods counts 10 and 4 give 5 expected
        // orders and 14 expected goods.
        StreamSupport.stream(basketList).forEach(this::accumulateBasketStats);

        StreamSupport.stream(basketList).forEach(this::addBasketOrders);
        showOrderList.addAll(orderList);
    }

    private void accumulateBasketStats(StallPickBasketDetail basketDetail) {
        // Runs on each basket before its completed-order and received-goods counts are read.
        basketDetail.setCompleteOrderAndGoodsNum();
        mShouldOrderNum += basketDetail.getOrderCount();
        mShouldGoodsNum += basketDetail.getGoodsCount();
        mReceiveOrderNum += basketDetail.getCompleteOrderNum();
        mReceiveGoodsNum += basketDetail.getReceiveGoodsNum();
    }

    private void addBasketOrders(StallPickBasketDetail basketDetail) {
        StreamSupport.stream(basketDetail.getStockoutScPickBasketDetailList()).forEach(order -> addBasketOrder(basketDetail, order));
    }
}
