/*
 * View holder that wraps the item binding for the position result list and adds nothing to
 * BaseRVHolder.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_position;

import com.telvodor.erp3.databinding.ItemMoveByPositionDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class MoveByPositionHolder extends BaseRVHolder<ItemMoveByPositionDbBinding> {

    public MoveByPositionHolder(ItemMoveByPositionDbBinding binding) {
        super(binding);
    }

}
