/*
 * Refresh that keeps a view model and one SmartGoodsInfo. onRefresh casts the state and calls
 * showSmartGoods on that view model with the goods and the state, then returns the same state
 * object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class SmartGoodsStateRefresh
implements BaseViewModel.StateRefresh {
    public final AllocationShelveGoodsViewModel viewModel;
    /**
     * Fixed at construction, so each goods to show needs its own refresh object.
     */
    public final SmartGoodsInfo goods;

    public SmartGoodsStateRefresh(AllocationShelveGoodsViewModel allocationShelveGoodsViewModel, SmartGoodsInfo smartGoodsInfo) {
        this.viewModel = allocationShelveGoodsViewModel;
        this.goods = smartGoodsInfo;
    }

    @Override
    public final Object onRefresh(Object object) {
        AllocationShelveGoodsViewModel allocationShelveGoodsViewModel = this.viewModel;
        SmartGoodsInfo smartGoodsInfo = this.goods;
        AllocationShelveGoodsViewModel.AllocationShelveGoodsState allocationShelveGoodsState = (AllocationShelveGoodsViewModel.AllocationShelveGoodsState)((Object)object);
        allocationShelveGoodsViewModel.showSmartGoods(smartGoodsInfo, allocationShelveGoodsState);
        return allocationShelveGoodsState;
    }
}
