/*
 * Carries a row index into BaseViewModel's refresh mechanism. onRefresh casts the current state to
 * SettingOrderShowState and hands the work to SettingOrderShowViewModel.toggleShow.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.page_setting_order_show;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

// Flips the show flag of the item at the given position
public final class ToggleShowRefresh implements BaseViewModel.StateRefresh {
    public final int position;

    public ToggleShowRefresh(int position) {
        this.position = position;
    }

    @Override
    public final Object onRefresh(Object obj) {
        // Any other state type throws ClassCastException here.
        return SettingOrderShowViewModel.toggleShow(this.position, (SettingOrderShowViewModel.SettingOrderShowState) obj);
    }
}
