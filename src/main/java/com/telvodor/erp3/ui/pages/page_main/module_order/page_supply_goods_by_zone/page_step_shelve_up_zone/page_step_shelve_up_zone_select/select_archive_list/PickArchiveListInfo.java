/*
 * Serializable carrier that moves a list of supply order details, plus an int state, between pages
 * inside a Bundle. The state reads the goods list from it on entry, and the view model packs the
 * cancelled items into a new one on exit.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;

import java.io.Serializable;
import java.util.List;

public class PickArchiveListInfo implements Serializable {

    private List<SalesSupplyOrderDetail> mGoodsInfoList;
    private int mState;

    public List<SalesSupplyOrderDetail> getGoodsInfoList() {
        return mGoodsInfoList;
    }

    public int getState() {
        return mState;
    }

    public void setGoodsInfoList(List<SalesSupplyOrderDetail> mGoodsInfoList) {
        this.mGoodsInfoList = mGoodsInfoList;
    }

    public void setState(int state) {
        mState = state;
    }
}
