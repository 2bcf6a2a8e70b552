/*
 * Declares a RecyclerView view holder for single-shelve position rows, which hands its
 * data-binding object to the shared base holder.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve;

import com.telvodor.erp3.databinding.ItemSingleShelvePositionBdBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class SingleShelvePositionHolder extends BaseRVHolder<ItemSingleShelvePositionBdBinding> {
    public SingleShelvePositionHolder(ItemSingleShelvePositionBdBinding bindingView) {
        super(bindingView);
    }
}
