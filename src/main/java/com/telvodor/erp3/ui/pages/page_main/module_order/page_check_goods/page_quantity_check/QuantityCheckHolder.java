/*
 * Recycler view holder for a quantity check row that passes the row's data binding unchanged to
 * BaseRVHolder.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quantity_check;

import com.telvodor.erp3.databinding.ItemQuantityCheckDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class QuantityCheckHolder extends BaseRVHolder<ItemQuantityCheckDbBinding> {

    public QuantityCheckHolder(ItemQuantityCheckDbBinding binding) {
        super(binding);
    }

}
