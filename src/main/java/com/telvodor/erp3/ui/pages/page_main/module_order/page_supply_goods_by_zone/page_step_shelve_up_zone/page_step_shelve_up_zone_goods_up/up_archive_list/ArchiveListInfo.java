/*
 * Serializable holder for a list of supply-order detail rows and an int state. ArchiveListState
 * reads it from a Bundle under ArchiveListVmFragment.archiveListInfoKey and takes only its goods
 * list.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;

import java.io.Serializable;
import java.util.List;

public class ArchiveListInfo implements Serializable {

    private List<SalesSupplyOrderDetail> mGoodsInfoList;
    private int mState;

    public List<SalesSupplyOrderDetail> getGoodsInfoList() {
        return mGoodsInfoList;
    }

    public int getState() {
        return mState;
    }

    public void setGoodsInfoList(List<SalesSupplyOrderDetail> goodsInfoList) {
        mGoodsInfoList = goodsInfoList;
    }

    public void setState(int state) {
        mState = state;
    }
}
