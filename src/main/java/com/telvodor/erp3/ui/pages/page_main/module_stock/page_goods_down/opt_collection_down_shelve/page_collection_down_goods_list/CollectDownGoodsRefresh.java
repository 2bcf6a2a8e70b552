/*
 * Casts the shared state to CollectDownGoodsState and passes it to the view model's static
 * refreshScanState, which updates it in place. It then returns that same object, so the refresh
 * changes the state rather than replacing it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public final class CollectDownGoodsRefresh implements BaseViewModel.StateRefresh {
    public static final CollectDownGoodsRefresh INSTANCE = new CollectDownGoodsRefresh();

    private CollectDownGoodsRefresh() {
    }

    @Override // com.telvodor.erp3.ui.widget.base.BaseViewModel.StateRefresh
    public final Object onRefresh(Object obj) {
        // If the state is of any other type, this cast throws ClassCastException.
        CollectDownGoodsComponentViewModel.CollectDownGoodsState collectDownGoodsState = (CollectDownGoodsComponentViewModel.CollectDownGoodsState) obj;
        CollectDownGoodsComponentViewModel.refreshScanState(collectDownGoodsState);
        return collectDownGoodsState;
    }
}
