/*
 * Wraps an ItemLackOrderDbBinding in the shared BaseRVHolder so an adapter can keep that item
 * layout's binding; it adds no state or behaviour of its own.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main;

import com.telvodor.erp3.databinding.ItemLackOrderDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class DispatchLackOrderHolder extends BaseRVHolder<ItemLackOrderDbBinding> {
    public DispatchLackOrderHolder(ItemLackOrderDbBinding binding) {
        super(binding);
    }
}
