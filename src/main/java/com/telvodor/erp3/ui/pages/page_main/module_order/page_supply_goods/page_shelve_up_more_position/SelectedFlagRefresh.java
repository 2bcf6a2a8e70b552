/*
 * Casts the state to UpShelveState, passes it to withSortOrder on the view model along with the
 * captured checked flag, and returns the same state object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class SelectedFlagRefresh implements BaseViewModel.StateRefresh {
    public final SalesUpShelveMorePositionViewModel viewModel;
    /**
     * Fixed at construction, so each toggle needs a new refresh instance.
     */
    public final boolean checked;

    public SelectedFlagRefresh(SalesUpShelveMorePositionViewModel viewModel, boolean checked) {
        this.viewModel = viewModel;
        this.checked = checked;
    }

    @Override
    public final Object onRefresh(Object state) {
        SalesUpShelveMorePositionViewModel.UpShelveState upShelveState = (SalesUpShelveMorePositionViewModel.UpShelveState) state;
        viewModel.withSortOrder(checked, upShelveState);
        return upShelveState;
    }
}
