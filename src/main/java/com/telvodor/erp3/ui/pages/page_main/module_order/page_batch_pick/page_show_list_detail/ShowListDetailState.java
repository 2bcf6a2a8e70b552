/*
 * Holds the pick order id and zone id taken from the route arguments, plus the goods list whose
 * position text is rebuilt each time it is set. ShowListDetailViewModel reads the ids for its
 * requests and fills the list.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_list_detail;

import android.os.Bundle;

import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class ShowListDetailState extends BaseState {
    private int pickOrderId;
    private int orderZoneId;

    List<SalesPickGoodsData> mGoodsDataList;

    @Override
    protected void initState(Bundle bundle) {
        // Bundle.getInt returns 0 when a key is absent, so a missing pick_order_id requests
        // overview 0 and a missing pick_zone_id gives zone 0.
        pickOrderId = bundle.getInt("pick_order_id");
        orderZoneId = bundle.getInt("pick_zone_id");
        // The list object is created once here. setGoodsDataList clears and refills it rather than
        // replacing it, so a reference taken from getGoodsDataList stays current.
        mGoodsDataList = new ArrayList<>();
    }

    public int getPickOrderId() {
        return pickOrderId;
    }

    public List<SalesPickGoodsData> getGoodsDataList() {
        return mGoodsDataList;
    }

    public void setGoodsDataList(List<SalesPickGoodsData> goodsDataList) {
        mGoodsDataList.clear();
        for (SalesPickGoodsData goodsData : goodsDataList) {
            // Builds the display text from the number in getPositionData, then appends each entry
            // of getPositionList after a comma. For example, A1 with a list of [B2, C3] gives "A1,
            // B2, C3". The result overwrites positionNo on the caller's own item objects.
            String positionNoes = goodsData.getPositionData().getPositionNo();
            if(goodsData.getPositionList() != null && goodsData.getPositionList().size()>0){
                    for (PickPositionData pickPositionData : goodsData.getPositionList()) {
                        positionNoes += ", " + pickPositionData.getPositionNo();
                    }
            }
            goodsData.setPositionNo(positionNoes);
            mGoodsDataList.add(goodsData);
        }
    }

    public int getOrderZoneId() {
        return orderZoneId;
    }

    public void setOrderZoneId(int orderZoneId) {
        this.orderZoneId = orderZoneId;
    }
}
