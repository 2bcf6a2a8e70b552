/*
 * State refresh that carries a list. When run, it passes the list and the current allocation
 * shelve state to the view model's static showSpecSelect, then returns that same state object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

public final class ListStateRefresh
implements BaseViewModel.StateRefresh {
    public final List list;

    public ListStateRefresh(List list) {
        this.list = list;
    }

    @Override
    public final Object onRefresh(Object object) {
        List list = this.list;
        // The argument must be an AllocationShelveGoodsState, or the cast throws
        // ClassCastException.
        AllocationShelveGoodsViewModel.AllocationShelveGoodsState allocationShelveGoodsState = (AllocationShelveGoodsViewModel.AllocationShelveGoodsState)((Object)object);
        AllocationShelveGoodsViewModel.showSpecSelect(list, allocationShelveGoodsState);
        return allocationShelveGoodsState;
    }
}
