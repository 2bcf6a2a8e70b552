/*
 * Holds the ItemQuickCkeckBdBinding of one row for QuickCheckVmAdapter and adds nothing to
 * BaseRVHolder.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quick_check;

import com.telvodor.erp3.databinding.ItemQuickCkeckBdBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class QuickCheckRvHolder extends BaseRVHolder<ItemQuickCkeckBdBinding> {
    public QuickCheckRvHolder(ItemQuickCkeckBdBinding binding) {
        super(binding);
    }
}
