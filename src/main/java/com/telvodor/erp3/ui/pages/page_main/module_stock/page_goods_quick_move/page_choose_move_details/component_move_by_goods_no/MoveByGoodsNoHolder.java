/*
 * Typed holder for one goods-number row; it adds nothing to BaseRVHolder beyond fixing the binding
 * type.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_goods_no;

import com.telvodor.erp3.databinding.ItemMoveByGoodsNoDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class MoveByGoodsNoHolder extends BaseRVHolder<ItemMoveByGoodsNoDbBinding> {

    public MoveByGoodsNoHolder(ItemMoveByGoodsNoDbBinding binding) {
        super(binding);
    }
}
