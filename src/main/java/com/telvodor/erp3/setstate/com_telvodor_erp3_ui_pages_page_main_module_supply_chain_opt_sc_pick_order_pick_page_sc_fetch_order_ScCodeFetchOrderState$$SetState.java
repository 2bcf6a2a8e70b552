/*
 * Extends ScCodeFetchOrderState so that setting the pick-sort flag or the shown zone number fires
 * onStateChange after the superclass stores it.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_fetch_order.ScCodeFetchOrderState;

public class com_telvodor_erp3_ui_pages_page_main_module_supply_chain_opt_sc_pick_order_pick_page_sc_fetch_order_ScCodeFetchOrderState$$SetState extends ScCodeFetchOrderState {
    @Override
    public void setPickSort(boolean pickSort) {
        super.setPickSort(pickSort);
        onStateChange.onChange();
    }

    @Override
    public void setShowZoneNo(String showZoneNo) {
        super.setShowZoneNo(showZoneNo);
        // A null showZoneNo is forwarded unchanged, and this override does no validation before
        // notifying.
        onStateChange.onChange();
    }
}
