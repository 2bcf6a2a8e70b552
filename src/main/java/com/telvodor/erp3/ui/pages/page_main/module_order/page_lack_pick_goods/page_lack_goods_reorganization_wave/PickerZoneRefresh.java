/*
 * Carries freshly loaded picker and zone lists into the view model's state as one refresh step. It
 * is built by applyPickersAndZones once both lists have loaded.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

public final class PickerZoneRefresh implements BaseViewModel.StateRefresh {
    /**
     * 拣货员
     */
    public final List employees;

    public PickerZoneRefresh(List employees, List zones) {
        this.employees = employees;
        this.zones = zones;
    }

    /**
     * 货区
     */
    public final List zones;


    @Override
    public final Object onRefresh(Object stateObject) {
        LackGoodsReorganizationWaveViewModel.WaveState state = (LackGoodsReorganizationWaveViewModel.WaveState) stateObject;
        state.employees.clear();
        state.employees.addAll(employees);
        state.zones.clear();
        state.zones.addAll(zones);
        return state;
    }
}
