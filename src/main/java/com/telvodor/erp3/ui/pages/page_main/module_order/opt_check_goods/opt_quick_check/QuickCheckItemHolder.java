/*
 * View holder for one quick check list row; it passes its data binding to the base holder and adds
 * no behaviour of its own.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check;

import com.telvodor.erp3.databinding.ItemQuickCkeckBdBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class QuickCheckItemHolder extends BaseRVHolder<ItemQuickCkeckBdBinding> {

    public QuickCheckItemHolder(ItemQuickCkeckBdBinding binding) {
        super(binding);

    }
}
