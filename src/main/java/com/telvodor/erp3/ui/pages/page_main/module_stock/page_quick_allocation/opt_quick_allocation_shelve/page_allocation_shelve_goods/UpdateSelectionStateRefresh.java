/*
 * Refresh tied to one view model. onRefresh casts the incoming object to
 * AllocationShelveGoodsState, calls that view model's updateSelection with it and returns the same
 * state instance.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class UpdateSelectionStateRefresh
implements BaseViewModel.StateRefresh {
    /**
     * Kept because updateSelection is an instance method of this view model, unlike the static
     * calls in the stateless refreshes.
     */
    public final AllocationShelveGoodsViewModel viewModel;

    public UpdateSelectionStateRefresh(AllocationShelveGoodsViewModel allocationShelveGoodsViewModel) {
        this.viewModel = allocationShelveGoodsViewModel;
    }

    @Override
    public final Object onRefresh(Object object) {
        AllocationShelveGoodsViewModel allocationShelveGoodsViewModel = this.viewModel;
        AllocationShelveGoodsViewModel.AllocationShelveGoodsState allocationShelveGoodsState = (AllocationShelveGoodsViewModel.AllocationShelveGoodsState)((Object)object);
        allocationShelveGoodsViewModel.updateSelection(allocationShelveGoodsState);
        return allocationShelveGoodsState;
    }
}
