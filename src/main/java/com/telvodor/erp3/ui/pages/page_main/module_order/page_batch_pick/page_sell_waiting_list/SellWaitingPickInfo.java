/*
 * Serializable holder for one waiting pick: its id, its number and its goods rows.
 * SellWaitingListState copies it and replaces the rows with merged ones.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class SellWaitingPickInfo implements Serializable {
    private int pickId;
    private String pickNo;
    private List<SellingWaitingPickGoodsDetail> goodsInfo;

    /**
     * Lazily creates an empty list, so callers such as the merge loop never get null.
     */
    public List<SellingWaitingPickGoodsDetail> getGoodsInfo() {
        if (goodsInfo == null)
            goodsInfo = new ArrayList<>();
        return goodsInfo;
    }

    public int getPickId() {
        return pickId;
    }

    public String getPickNo() {
        return pickNo;
    }

    public void setGoodsInfo(List<SellingWaitingPickGoodsDetail> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setPickId(int pickId) {
        this.pickId = pickId;
    }

    public void setPickNo(String pickNo) {
        this.pickNo = pickNo;
    }
}
