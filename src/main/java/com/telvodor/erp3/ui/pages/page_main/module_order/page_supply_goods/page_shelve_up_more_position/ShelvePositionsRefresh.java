/*
 * Holds a position and two lists, and when run, hands them to withZones on the view model together
 * with the cast UpShelveState. It returns that same state object, so the result is whatever the
 * view model changed on it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

public final class ShelvePositionsRefresh implements BaseViewModel.StateRefresh {
    public final SalesUpShelveMorePositionViewModel viewModel;
    /**
     * Passed on as given; no range check is made here.
     */
    public final int position;
    public final List goods;
    public final List extras;

    public ShelvePositionsRefresh(SalesUpShelveMorePositionViewModel viewModel, int position, List goods, List extras) {
        this.viewModel = viewModel;
        this.position = position;
        this.goods = goods;
        this.extras = extras;
    }

    @Override
    public final Object onRefresh(Object state) {
        SalesUpShelveMorePositionViewModel.UpShelveState upShelveState = (SalesUpShelveMorePositionViewModel.UpShelveState) state;
        viewModel.withZones(position, goods, extras, upShelveState);
        return upShelveState;
    }
}
