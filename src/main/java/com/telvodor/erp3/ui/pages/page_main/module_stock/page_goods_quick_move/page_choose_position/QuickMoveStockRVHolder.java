/*
 * Wraps an ItemQuickMovePositionStockBdBinding row for QuickMoveStockRVListAdapter, handing the
 * binding straight to BaseRVHolder.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_position;

import com.telvodor.erp3.databinding.ItemQuickMovePositionStockBdBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class QuickMoveStockRVHolder extends BaseRVHolder<ItemQuickMovePositionStockBdBinding> {
    public QuickMoveStockRVHolder(ItemQuickMovePositionStockBdBinding binding) {
        super(binding);
    }
}
