/*
 * Refresh bound to one view model. onRefresh casts the incoming state and calls that view model's
 * refreshPositions with it. It then returns the same state instance, not a new one.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class RefreshPositionsStateRefresh
implements BaseViewModel.StateRefresh {
    /**
     * refreshPositions is an instance method, so unlike the static-call refreshes this one must
     * keep its view model.
     */
    public final AllocationShelveGoodsViewModel viewModel;

    public RefreshPositionsStateRefresh(AllocationShelveGoodsViewModel allocationShelveGoodsViewModel) {
        this.viewModel = allocationShelveGoodsViewModel;
    }

    @Override
    public final Object onRefresh(Object object) {
        AllocationShelveGoodsViewModel allocationShelveGoodsViewModel = this.viewModel;
        AllocationShelveGoodsViewModel.AllocationShelveGoodsState allocationShelveGoodsState = (AllocationShelveGoodsViewModel.AllocationShelveGoodsState)((Object)object);
        allocationShelveGoodsViewModel.refreshPositions(allocationShelveGoodsState);
        return allocationShelveGoodsState;
    }
}
