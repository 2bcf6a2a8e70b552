/*
 * Captures a view model and a Bundle. When run, it calls applyBundle on that view model with the
 * bundle and the cast state, then returns the same state object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods;

import android.os.Bundle;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class ViewModelBundleStateRefresh
implements BaseViewModel.StateRefresh {
    public final AllocationShelveGoodsViewModel viewModel;
    /**
     * Stored by reference, so applyBundle receives the bundle as it is when onRefresh runs,
     * including any changes made after construction.
     */
    public final Bundle bundle;

    public ViewModelBundleStateRefresh(AllocationShelveGoodsViewModel allocationShelveGoodsViewModel, Bundle bundle) {
        this.viewModel = allocationShelveGoodsViewModel;
        this.bundle = bundle;
    }

    @Override
    public final Object onRefresh(Object object) {
        AllocationShelveGoodsViewModel allocationShelveGoodsViewModel = this.viewModel;
        Bundle bundle = this.bundle;
        AllocationShelveGoodsViewModel.AllocationShelveGoodsState allocationShelveGoodsState = (AllocationShelveGoodsViewModel.AllocationShelveGoodsState)((Object)object);
        allocationShelveGoodsViewModel.applyBundle(bundle, allocationShelveGoodsState);
        return allocationShelveGoodsState;
    }
}
