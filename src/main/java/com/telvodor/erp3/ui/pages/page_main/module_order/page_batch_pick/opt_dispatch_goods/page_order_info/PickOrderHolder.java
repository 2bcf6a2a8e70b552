/*
 * Holds the data binding for one order row in the dispatch list and passes it unchanged to the
 * shared recycler holder base.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_order_info;

import com.telvodor.erp3.databinding.ItemOrderListDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class PickOrderHolder extends BaseRVHolder<ItemOrderListDbBinding> {


    public PickOrderHolder(ItemOrderListDbBinding binding) {
        super(binding);
    }
}
