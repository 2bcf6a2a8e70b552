/*
 * Row holder that only passes the item binding to BaseRVHolder; SnNoAdapter creates one for each
 * row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.page_check_weak_sn;

import com.telvodor.erp3.databinding.ItemSnNoDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class SnNoHolder extends BaseRVHolder<ItemSnNoDbBinding> {

    public SnNoHolder(ItemSnNoDbBinding mItemBinding) {
        super(mItemBinding);
    }
}
