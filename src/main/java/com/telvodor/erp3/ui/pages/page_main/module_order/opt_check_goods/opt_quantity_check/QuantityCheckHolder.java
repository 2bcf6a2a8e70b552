/*
 * RecyclerView holder for one quantity-check row; it hands its data-binding object to BaseRVHolder
 * and adds no behavior of its own.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quantity_check;

import com.telvodor.erp3.databinding.ItemQuantityCheckDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class QuantityCheckHolder extends BaseRVHolder<ItemQuantityCheckDbBinding> {

    public QuantityCheckHolder(ItemQuantityCheckDbBinding binding) {
        super(binding);
    }
}
