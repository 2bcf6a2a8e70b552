/*
 * Overrides the show-type setter to store the value through StallWallSettingState first and only
 * then fire the inherited onStateChange listener, so a listener sees the updated type.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_stall_wall_setting.StallWallSettingState;

/**
 * 修改状态后通知 onStateChange
 */
public class com_telvodor_erp3_ui_pages_page_main_module_supply_chain_opt_sc_wall_query_dialog_stall_wall_setting_StallWallSettingState$$SetState extends StallWallSettingState {

    @Override
    public void setShowType(int showType) {
        super.setShowType(showType);
        onStateChange.onChange();
    }
}
