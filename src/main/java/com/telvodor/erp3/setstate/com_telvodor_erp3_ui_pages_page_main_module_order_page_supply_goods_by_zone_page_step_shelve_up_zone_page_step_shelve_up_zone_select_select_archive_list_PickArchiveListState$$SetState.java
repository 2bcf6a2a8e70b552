/*
 * Wraps the five state-changing methods of PickArchiveListState. Each one delegates to the parent
 * and then calls the inherited onStateChange.onChange(), so every list, mask or image-flag change
 * is followed by exactly one notification.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_page_supply_goods_by_zone_page_step_shelve_up_zone_page_step_shelve_up_zone_select_select_archive_list_PickArchiveListState$$SetState extends PickArchiveListState {

    @Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        onStateChange.onChange();
    }

    @Override
    public void setCanCelList(List<SalesSupplyOrderDetail> canCelList) {
        super.setCanCelList(canCelList);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsList(List<SalesSupplyOrderDetail> goodsList) {
        super.setGoodsList(goodsList);
        onStateChange.onChange();
    }

    /**
     * setGoodsMask and refreshGoodsMask each notify on their own, so calling both in a row fires
     * onChange twice.
     */
    @Override
    public void setGoodsMask(int goodsMask) {
        super.setGoodsMask(goodsMask);
        onStateChange.onChange();
    }

    @Override
    public void setShowImg(boolean showImg) {
        super.setShowImg(showImg);
        onStateChange.onChange();
    }
}
