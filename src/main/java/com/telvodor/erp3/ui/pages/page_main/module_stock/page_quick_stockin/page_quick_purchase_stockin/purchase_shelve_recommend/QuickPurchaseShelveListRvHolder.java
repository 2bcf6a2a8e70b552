/*
 * Wraps one shelve-list row binding and adds no state or behaviour beyond what BaseRVHolder gives
 * it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend;

import com.telvodor.erp3.databinding.ItemQuickPurchaseShelveListBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class QuickPurchaseShelveListRvHolder extends BaseRVHolder<ItemQuickPurchaseShelveListBinding> {
    public QuickPurchaseShelveListRvHolder(ItemQuickPurchaseShelveListBinding binding) {
        super(binding);
    }
}
