/*
 * Wraps PlanShelveGoodsState so that refreshing, resetting, or replacing the shelve goods or zone
 * lists calls onChange on the inherited onStateChange listener after the parent method has
 * completed.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_up_shelve_opt_plan_shelve_page_plan_shelve_goods_PlanShelveGoodsState$$SetState extends PlanShelveGoodsState {
    @Override
    public void refresh() {
        // Observers see the result of refresh only after it returns. An exception in the parent
        // means no notification.
        super.refresh();
        onStateChange.onChange();
    }

    @Override
    public void resetSetting() {
        super.resetSetting();
        onStateChange.onChange();
    }

    @Override
    public void setShelveGoodsList(List<ShelveGoodsDetail> mShelveGoodsList) {
        super.setShelveGoodsList(mShelveGoodsList);
        onStateChange.onChange();
    }

    @Override
    public void setZoneList(List<NewZone> mZoneList) {
        super.setZoneList(mZoneList);
        onStateChange.onChange();
    }

}
