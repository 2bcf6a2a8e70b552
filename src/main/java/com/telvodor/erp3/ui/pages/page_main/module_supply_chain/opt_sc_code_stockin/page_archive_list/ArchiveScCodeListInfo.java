/*
 * Bundles a list of goods entries and a state int so they travel through an Android Bundle as one
 * Serializable value. The archive list state reads it under the key archiveList, and the view
 * model writes it back under FINAL_DATA.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.page_archive_list;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.GoodsScCodeListInfo;

import java.io.Serializable;
import java.util.List;

public class ArchiveScCodeListInfo implements Serializable {
    private List<GoodsScCodeListInfo> mGoodsInfoList;
    private int mState;

    public List<GoodsScCodeListInfo> getGoodsInfoList() {
        return mGoodsInfoList;
    }

    public int getState() {
        return mState;
    }

    public void setGoodsInfoList(List<GoodsScCodeListInfo> goodsInfoList) {
        mGoodsInfoList = goodsInfoList;
    }

    public void setState(int state) {
        mState = state;
    }
}
