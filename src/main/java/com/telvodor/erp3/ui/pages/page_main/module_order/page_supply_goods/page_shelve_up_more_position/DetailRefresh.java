/*
 * Casts the incoming state to UpShelveState, lets the view model apply withSupplyLevelSort to it
 * in place, and returns that same object as the refreshed state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class DetailRefresh implements BaseViewModel.StateRefresh {
    public final SalesUpShelveMorePositionViewModel viewModel;

    public DetailRefresh(SalesUpShelveMorePositionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object onRefresh(Object state) {
        // A state of any other type throws ClassCastException here, and no new state object is
        // created.
        SalesUpShelveMorePositionViewModel.UpShelveState upShelveState = (SalesUpShelveMorePositionViewModel.UpShelveState) state;
        viewModel.withSupplyLevelSort(upShelveState);
        return upShelveState;
    }
}
