/*
 * Shared stateless refresh with a single INSTANCE. It casts the given object to
 * AllocationShelveGoodsState, hands it to the static resetState and returns the same object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class ResetStateRefresh
implements BaseViewModel.StateRefresh {
    public static final ResetStateRefresh INSTANCE;

    static {
        ResetStateRefresh resetStateRefresh;
        INSTANCE = resetStateRefresh = new ResetStateRefresh();
    }

    /**
     * The private constructor keeps INSTANCE as the only object of this class.
     */
    private ResetStateRefresh() {
    }

    @Override
    public final Object onRefresh(Object object) {
        AllocationShelveGoodsViewModel.AllocationShelveGoodsState allocationShelveGoodsState = (AllocationShelveGoodsViewModel.AllocationShelveGoodsState)((Object)object);
        AllocationShelveGoodsViewModel.resetState(allocationShelveGoodsState);
        return allocationShelveGoodsState;
    }
}
