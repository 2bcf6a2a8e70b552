/*
 * Casts the state to UpShelveState, lets withGoodsDisplayConfig on the view model adjust it in
 * place, and returns the same object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class StateUpdateRefresh implements BaseViewModel.StateRefresh {
    public final SalesUpShelveMorePositionViewModel viewModel;

    public StateUpdateRefresh(SalesUpShelveMorePositionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object onRefresh(Object state) {
        // A state of any other type throws ClassCastException here.
        SalesUpShelveMorePositionViewModel.UpShelveState upShelveState = (SalesUpShelveMorePositionViewModel.UpShelveState) state;
        viewModel.withGoodsDisplayConfig(upShelveState);
        return upShelveState;
    }
}
