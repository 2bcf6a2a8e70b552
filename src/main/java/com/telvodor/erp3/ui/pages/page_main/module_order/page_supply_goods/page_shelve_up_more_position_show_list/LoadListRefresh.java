/*
 * A refresh that reloads the display preferences into the list state. It passes the state to the
 * view model's refreshPreferences, which updates the same object in place.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position_show_list;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

final class LoadListRefresh implements BaseViewModel.StateRefresh {
    private final SalesUpShelveMorePositionListViewModel viewModel;

    LoadListRefresh(SalesUpShelveMorePositionListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object onRefresh(Object originState) {
        SalesUpShelveMorePositionListViewModel.ListState state = (SalesUpShelveMorePositionListViewModel.ListState) originState;
        // The return value of refreshPreferences is ignored, because that method returns the same
        // state object it was given.
        viewModel.refreshPreferences(state);
        return state;
    }
}
