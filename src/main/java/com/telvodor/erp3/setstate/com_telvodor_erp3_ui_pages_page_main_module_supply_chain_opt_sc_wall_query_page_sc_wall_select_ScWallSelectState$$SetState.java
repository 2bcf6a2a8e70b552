/*
 * Extends ScWallSelectState so that changing the pick wall list, the scan type or the selected
 * wall through these setters also calls the inherited onStateChange.onChange().
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_select.ScWallSelectState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickWallDTO;

import java.util.List;

/**
 * 修改状态后通知 onStateChange
 */
public class com_telvodor_erp3_ui_pages_page_main_module_supply_chain_opt_sc_wall_query_page_sc_wall_select_ScWallSelectState$$SetState extends ScWallSelectState {

    /**
     * Each override here stores through super first, then notifies, so listeners never read the
     * previous value.
     */
    @Override
    public void setPickWall(List<StallPickWallDTO> pickWall) {
        super.setPickWall(pickWall);
        onStateChange.onChange();
    }

    @Override
    public void setScanType(int scanType) {
        super.setScanType(scanType);
        // Notifies even when the new scan type equals the old one.
        onStateChange.onChange();
    }

    @Override
    public void setSelectWall(StallPickWallDTO selectWall) {
        super.setSelectWall(selectWall);
        // Passing null is forwarded to super unchanged, and the listener is still told.
        onStateChange.onChange();
    }
}
