/*
 * Builds the sort-detail data from the pick order passed under "pick_order". The server groups it
 * by goods, with each goods holding its stockout orders; changeGoodsList regroups it by stockout
 * order. Each order gets one row per serial code of type 0 or any type other than 2, plus an
 * aggregate row for quantity that is not covered by individual codes. setShowInfo then fills the
 * header and totals from mCurrentOrder, so the call order is initState, changeGoodsList, then
 * choosing an order and calling setShowInfo. mScCodeMap links each serial code that is neither
 * type 0 nor type 2 to its stockout id, for looking up scanned codes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail;

import android.os.Bundle;

import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.ScCodeDetail;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickOrderInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

public class ScCodeSortDetailState extends BaseState {
    String mPickNo;
    String mOrderNo;
    String mPickWall;
    int wallId;
    SalesPickData mPickOrder;
    List<StallPickOrderInfo> mOrderInfoList = new ArrayList<>();
    List<SalesPickGoodsData> goodsDetailList = new ArrayList<>();
    List<StallGoodsDetail> mOrderGoodsList = new ArrayList<>();
    private List<Scaffold.MenuItem> mMenuItemList;
    int mShouldNum;
    int receiveNum;
    String mScanInfo;
    Map<String, Integer> mScCodeMap = new HashMap<>();

    StallPickOrderInfo mCurrentOrder;

    private void initMenuItem() {
        mMenuItemList = new ArrayList<>();
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString(2131822066)));
        // Menu item 1 is a text entry and item 2 is an icon entry; the ids are how the menu
        // callbacks tell them apart.
        mMenuItemList.add(new Scaffold.MenuItem(2, "", 2131230875, true));
    }


    private void addDetailCounts(StallGoodsDetail detail) {
        mShouldNum += detail.getNum();
        receiveNum += detail.getPickNum();
    }

    @Override
    protected void initState(Bundle bundle) {

        initMenuItem();
        // The bundle must hold a SalesPickData under "pick_order"; the following lines read it
        // without a null check.
        mPickOrder = (SalesPickData) bundle.get("pick_order");
        mPickWall = mPickOrder.getWallNo();
        wallId = mPickOrder.getWallId();
        goodsDetailList = mPickOrder.getPickGoodsDataList();
    }

    public void changeGoodsList() {
        // Only the order list is rebuilt. mScCodeMap keeps entries from earlier calls, and a
        // repeated code overwrites its old stockout id.
        mOrderInfoList = new ArrayList<>();
        for (SalesPickGoodsData goodsData : mPickOrder.getPickGoodsDataList()) {
            for (PickStockoutOrderData orderData : goodsData.getStockoutList()) {
                orderData.setPickNum(orderData.getSortNum());         //拣货数 = 分拣数
                // The goods pick count grows by each order's sort count. For example, a goods with
                // pickNum 0 and orders sorting 2 and 3 ends at 5.
                goodsData.setPickNum(orderData.getSortNum() + goodsData.getPickNum());
                // Goods rows for one stockout can come from several goods, so an existing order
                // entry is reused by stockoutId rather than being added twice.
                StallPickOrderInfo current = StreamSupport.stream(mOrderInfoList)
                        .filter(item -> item.getStockoutId() == orderData.getStockoutId()).findFirst()
                        .orElse(null);
                if (current == null) {
                    current = new StallPickOrderInfo();
                    ObjectConverter.copyProperties(orderData, current);
                    current.setBasketSeq(orderData.getBasketSeq());
                    current.setGoodsList(new ArrayList<>());
                    mOrderInfoList.add(current);
                }
                int count = 0;
                for (ScCodeDetail scCodeDetail : orderData.getScList()){        //添加商品序列号数据
                    // Type 2 codes get no row of their own. They are counted so their quantity
                    // goes into the aggregate row below.
                    if (scCodeDetail.getType() == 2) {
                        count+=1;
                        continue;
                    }
                    StallGoodsDetail scDetail = new StallGoodsDetail();
                    scDetail.setGoodsName(goodsData.getGoodsName());
                    scDetail.setSpecNo(goodsData.getSpecNo());
                    scDetail.setBarcode(goodsData.getBarcode());
                    scDetail.setScCode(scCodeDetail.getScCode());
                    scDetail.setType(scCodeDetail.getType());                //类型
                    scDetail.setNum(1);
                    scDetail.setStatus(scCodeDetail.getStatus());
                    // Type 0 codes count as picked from status 20. Other types count as picked
                    // only from status 45 and are registered for scan lookup.
                    if (scCodeDetail.getType() == 0) {
                        //拣货数
                        scDetail.setPickNum(scCodeDetail.getStatus() >= 20 ? 1 : 0);
                    }else {
                        scDetail.setPickNum(scCodeDetail.getStatus() >= 45 ? 1 : 0);    //分拣数
                        mScCodeMap.put(scCodeDetail.getScCode(),orderData.getStockoutId());
                    }
                    scDetail.setStockoutId(orderData.getStockoutId());
                    scDetail.setSpecId(goodsData.getSpecId());
                    current.getGoodsList().add(scDetail);
                }
                // For example, an order of 5 with 3 codes, one of them type 2, gets 2 code rows
                // and an aggregate row of num 5 - 3 + 1 = 3, so the rows total 5.
                if (count > 0 || orderData.getScList().size() < orderData.getNum()){        //存在类型为2的序列号，或单据中商品的数量大于序列号数量
                    StallGoodsDetail detail = new StallGoodsDetail();
                    detail.setGoodsName(goodsData.getGoodsName());
                    detail.setSpecNo(goodsData.getSpecNo());
                    detail.setBarcode(goodsData.getBarcode());
                    detail.setStockoutId(orderData.getStockoutId());
                    detail.setType(2);                                       //类型
                    //分拣数       按订单的sortNum 减去已分拣的序列号
                    int sortCount = (int) StreamSupport.stream(current.getGoodsList())
                            .filter(item -> goodsData.getSpecId() == item.getSpecId() && item.getStatus() >= 45 && item.getType() != 2).count();
                    detail.setPickNum(orderData.getSortNum() - sortCount);
                    detail.setSpecId(goodsData.getSpecId());
                    detail.setNum(orderData.getNum() - orderData.getScList().size() + count);       //订单数量 - 序列号数量 + 类型为2的序列号数量
                    current.getGoodsList().add(detail);
                }
            }
            }

    }


    public StallPickOrderInfo getCurrentOrder() {
        // Creates an empty order on demand so callers never get null. setShowInfo reads the field
        // directly, so it still checks for null.
        if (mCurrentOrder == null) {
            mCurrentOrder = new StallPickOrderInfo();
        }
        return mCurrentOrder;
    }

    public List<SalesPickGoodsData> getGoodsDetailList() {
        return goodsDetailList;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public List<StallGoodsDetail> getOrderGoodsList() {
        return mOrderGoodsList;
    }

    public List<StallPickOrderInfo> getOrderInfoList() {
        if (mOrderInfoList == null) {
            mOrderInfoList = new ArrayList<>();
        }
        return mOrderInfoList;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public String getPickNo() {
        return mPickNo;
    }

    public SalesPickData getPickOrder() {
        return mPickOrder;
    }

    public String getPickWall() {
        return mPickWall;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public Map<String, Integer> getScCodeMap() {
        return mScCodeMap;
    }

    public String getScanInfo() {
        return mScanInfo;
    }

    public int getShouldNum() {
        return mShouldNum;
    }

    public int getWallId() {
        return wallId;
    }

    public void setCurrentOrder(StallPickOrderInfo currentOrder) {
        mCurrentOrder = currentOrder;
    }

    public void setOrderGoodsList(List<StallGoodsDetail> orderGoodsList) {
        mOrderGoodsList = orderGoodsList;
    }

    public void setPickOrder(SalesPickData pickOrder) {
        mPickOrder = pickOrder;
    }

    public void setScanInfo(String scanInfo) {
        mScanInfo = scanInfo;
    }

    /**
     * Fills the header from the current order. For example, basket "B01" with sequence 3 gives the
     * pick number "B01-3". The totals are then summed over that order's goods rows.
     */
    public void setShowInfo(){
        if (mCurrentOrder != null) {
            mPickNo = mCurrentOrder.getBasketNo() + "-" + mCurrentOrder.getBasketSeq();
            mOrderNo = mCurrentOrder.getLogisticsNo();
            setOrderGoodsList(mCurrentOrder.getGoodsList());
        }


        // The totals are reset even when there is no current order. In that case they drop to 0
        // while the header keeps its old values.
        mShouldNum = 0;
        receiveNum = 0;

        if (mCurrentOrder != null) {
            StreamSupport.stream(mCurrentOrder.getGoodsList())
                    .forEach(this::addDetailCounts);
        }
    }

}
