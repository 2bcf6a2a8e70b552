/*
 * Wraps an inflated sales-return goods item binding; PreStockInAdapter returns it from initHolder,
 * and it adds no behavior beyond BaseRVHolder.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in.page_pre_stock_in_goods;

import com.telvodor.erp3.databinding.ItemSalesReturnGoodsBdBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class Holder extends BaseRVHolder<ItemSalesReturnGoodsBdBinding> {
    public Holder(ItemSalesReturnGoodsBdBinding binding) {
        super(binding);
    }
}
