/*
 * Declares the recycler-view holder for one-case check list rows, binding each row to its
 * generated data-binding class through BaseRVHolder.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_one_case_check;

import com.telvodor.erp3.databinding.ItemOneCaseCheckVmDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class OneCaseCheckItemHolder extends BaseRVHolder<ItemOneCaseCheckVmDbBinding> {

    public OneCaseCheckItemHolder(ItemOneCaseCheckVmDbBinding binding) {
        super(binding);
    }
}
