/*
 * Row holder for the shelve list adapter that only passes the item binding on to BaseRVHolder and
 * keeps no state of its own.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve;

import com.telvodor.erp3.databinding.ItemQuickStockinShelveListBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class QuickStockinShelveListRvHolder extends BaseRVHolder<ItemQuickStockinShelveListBinding>{
    public QuickStockinShelveListRvHolder(ItemQuickStockinShelveListBinding binding) {
        super(binding);
    }
}
