/*
 * Wraps two mutators of ScPickWallShowState so the parent applies each change before the inherited
 * onStateChange listener fires: one toggles visibility at a list index, the other replaces the
 * shown order list.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_show.ScPickWallShowState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallOrderDetail;

import java.util.List;

/**
 * 修改状态后通知 onStateChange
 */
public class com_telvodor_erp3_ui_pages_page_main_module_supply_chain_opt_sc_wall_query_page_sc_wall_show_ScPickWallShowState$$SetState extends ScPickWallShowState {

    @Override
    public void setListShow(int index, boolean isShow) {
        super.setListShow(index, isShow);
        // Fires once per call, so toggling several indexes in a loop triggers one notification for
        // each.
        onStateChange.onChange();
    }

    @Override
    public void setShowOrderList(List<StallOrderDetail> showOrderList) {
        super.setShowOrderList(showOrderList);
        onStateChange.onChange();
    }
}
