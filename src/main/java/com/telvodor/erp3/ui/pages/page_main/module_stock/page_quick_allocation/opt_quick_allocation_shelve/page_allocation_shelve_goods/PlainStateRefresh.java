/*
 * Stateless refresh shared as one INSTANCE. It casts the given object to
 * AllocationShelveGoodsState, passes it to the static clearGoods and returns that same object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class PlainStateRefresh
implements BaseViewModel.StateRefresh {
    public static final PlainStateRefresh INSTANCE;

    static {
        PlainStateRefresh plainStateRefresh;
        INSTANCE = plainStateRefresh = new PlainStateRefresh();
    }

    /**
     * The private constructor keeps INSTANCE as the only object of this class.
     */
    private PlainStateRefresh() {
    }

    @Override
    public final Object onRefresh(Object object) {
        AllocationShelveGoodsViewModel.AllocationShelveGoodsState allocationShelveGoodsState = (AllocationShelveGoodsViewModel.AllocationShelveGoodsState)((Object)object);
        AllocationShelveGoodsViewModel.clearGoods(allocationShelveGoodsState);
        return allocationShelveGoodsState;
    }
}
