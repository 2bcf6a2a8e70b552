/*
 * Wraps PlanShelveChooseState so that each of its six overridden mutators is followed by a call to
 * the inherited onStateChange listener. The overrides cover item deletion, controller refresh,
 * setting reset, and the current zone, goods list and zone list setters. Each one calls the parent
 * first, then notifies exactly once.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_up_shelve_opt_plan_shelve_page_plan_shelve_choose_PlanShelveChooseState$$SetState extends PlanShelveChooseState {
    @Override
    public void deleteItem(int index) {
        // The index is forwarded unchanged. Any range check lives in the parent, and if the parent
        // throws for an index such as -1, onChange is never reached.
        super.deleteItem(index);
        onStateChange.onChange();
    }

    @Override
    public void refreshController() {
        super.refreshController();
        onStateChange.onChange();
    }

    @Override
    public void resetSetting() {
        super.resetSetting();
        onStateChange.onChange();
    }

    @Override
    public void setCurrentZone(NewZone mCurrentZone) {
        super.setCurrentZone(mCurrentZone);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsList(List<ShelveGoodsDetail> mGoodsList) {
        super.setGoodsList(mGoodsList);
        onStateChange.onChange();
    }

    @Override
    public void setZoneList(List<NewZone> mZoneList) {
        super.setZoneList(mZoneList);
        onStateChange.onChange();
    }

}
