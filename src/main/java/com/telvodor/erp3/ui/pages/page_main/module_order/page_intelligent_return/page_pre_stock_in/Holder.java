/*
 * Plain holder for a customer-choice row binding, created by ChooseCustomerAdapter.initHolder and
 * used when rows are bound.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in;

import com.telvodor.erp3.databinding.ItemPreStockInChooseCustomerDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class Holder extends BaseRVHolder<ItemPreStockInChooseCustomerDbBinding> {
    public Holder(ItemPreStockInChooseCustomerDbBinding binding) {
        super(binding);
    }
}
