/*
 * Recycler view holder for exact-move rows. It only passes the row binding to the base holder.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_spec;

import com.telvodor.erp3.databinding.ItemQuickMoveBySpecDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class MoveBySpecHolder extends BaseRVHolder<ItemQuickMoveBySpecDbBinding> {

    public MoveBySpecHolder(ItemQuickMoveBySpecDbBinding binding) {
        super(binding);
    }
}
