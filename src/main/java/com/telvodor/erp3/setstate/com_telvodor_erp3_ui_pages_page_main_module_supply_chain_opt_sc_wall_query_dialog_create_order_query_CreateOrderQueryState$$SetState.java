/*
 * Subclass of CreateOrderQueryState whose zone-list setter stores the list through the parent
 * first. Only then does it call the inherited onStateChange listener, so the listener reads the
 * new list.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query.CreateOrderQueryState;

import java.util.List;

/**
 * 修改状态后通知 onStateChange
 */
public class com_telvodor_erp3_ui_pages_page_main_module_supply_chain_opt_sc_wall_query_dialog_create_order_query_CreateOrderQueryState$$SetState extends CreateOrderQueryState {

    @Override
    public void setZoneList(List<NewZone> zoneList) {
        super.setZoneList(zoneList);
        onStateChange.onChange();
    }

}
