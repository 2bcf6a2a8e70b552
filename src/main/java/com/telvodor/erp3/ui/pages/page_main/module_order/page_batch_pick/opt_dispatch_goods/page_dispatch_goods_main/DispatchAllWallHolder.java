/*
 * Wraps an ItemDispatchAllWallDbBinding in the shared BaseRVHolder so an adapter can keep that
 * item layout's binding; it adds no state or behaviour of its own.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main;

import com.telvodor.erp3.databinding.ItemDispatchAllWallDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class DispatchAllWallHolder extends BaseRVHolder<ItemDispatchAllWallDbBinding> {
    public DispatchAllWallHolder(ItemDispatchAllWallDbBinding binding) {
        super(binding);
    }
}
