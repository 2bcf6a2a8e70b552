/*
 * Keeps the waiting pick lists for the sell waiting list and formats each goods line for display.
 * SellWaitingListViewModel passes the server list to setOrderList, which folds goods rows that
 * share a spec id into one row per pick. getOrderList serves the result, and getPickGoodsInfo
 * turns a row into text using a mask that is read once at init.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ObjectConverter;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class SellWaitingListState extends BaseState {
    private List<SellWaitingPickInfo> orderList;
    private int goodsShowMask;

    @Override
    protected void initState(Bundle bundle) {
        // The bundle is not read. The mask comes from the goods_info setting with a default of 18,
        // and it is not refreshed if the setting changes later.
        goodsShowMask = Erp3Application.getInstance().getInt("goods_info", 18);
    }

    public void setOrderList(List<SellWaitingPickInfo> pickInfoList) {
        // Each call builds a new list rather than clearing the old one, so a list obtained earlier
        // from getOrderList keeps the previous contents.
        orderList = new ArrayList<>();
        for (SellWaitingPickInfo pickInfo : pickInfoList) {
            List<SellingWaitingPickGoodsDetail> temp = new ArrayList<>();
            for (SellingWaitingPickGoodsDetail detail : pickInfo.getGoodsInfo()) {
                // Searches the rows merged so far and matches on the int specId. The first row for
                // a spec is kept and later rows are added into it, in first-seen order: for
                // example, rows (spec 7, num 2), (spec 9, num 1), (spec 7, num 3) become (spec 7,
                // num 5), (spec 9, num 1). Text fields and pickId come from the first row only.
                SellingWaitingPickGoodsDetail mergedRow = StreamSupport.stream(temp).filter(it -> detail.getSpecId() == it.getSpecId()).findAny().orElse(null);
                if (mergedRow == null)
                    temp.add(detail);
                else {
                    // mergedRow is the caller's own detail object, so these sums also change the
                    // item in the input list.
                    mergedRow.setNum(mergedRow.getNum() + detail.getNum());
                    mergedRow.setNeedPickNum(mergedRow.getNeedPickNum() + detail.getNeedPickNum());
                    mergedRow.setTotalNum(mergedRow.getTotalNum() + detail.getTotalNum());
                }
            }
            // Whatever copyProperties sets, the output's goods list ends up as the new merged
            // list, so it is never the input's list object.
            SellWaitingPickInfo info = new SellWaitingPickInfo();
            ObjectConverter.copyProperties(pickInfo, info);
            info.setGoodsInfo(temp);
            orderList.add(info);
        }
    }

    public List<SellWaitingPickInfo> getOrderList() {
        // Never returns null: an empty list is created if setOrderList has not run yet, for
        // example while the request is still pending.
        if (orderList == null)
            orderList = new ArrayList<>();
        return orderList;
    }

    public String getPickGoodsInfo(SellingWaitingPickGoodsDetail detail){
        // A null row yields an empty string and GoodsInfoUtils is not called.
        if (detail == null)
            return "";
        return GoodsInfoUtils.getInfo(goodsShowMask
                , detail.getGoodsName()
                , detail.getShortName()
                , detail.getGoodsNo()
                , detail.getSpecNo()
                , detail.getSpecName()
                , detail.getSpecCode()
                , detail.getBarcode());
    }

}
