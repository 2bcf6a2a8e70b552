/*
 * Row holder for the quick-move list, wrapping the generated item binding so the adapter reaches
 * its views and variables through getBinding().
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move_vm;

import com.telvodor.erp3.databinding.ItemMoveGoodsDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class MoveGoodsHolder extends BaseRVHolder<ItemMoveGoodsDbBinding> {

    public MoveGoodsHolder(ItemMoveGoodsDbBinding itemMoveGoodsDbBinding) {
        super(itemMoveGoodsDbBinding);
    }
}
