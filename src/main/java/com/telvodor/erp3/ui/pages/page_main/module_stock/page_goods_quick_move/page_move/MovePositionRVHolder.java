/*
 * Holds one data-bound move row; each constructor only passes its argument on to BaseRVHolder.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move;

import androidx.annotation.NonNull;
import android.view.View;

import com.telvodor.erp3.databinding.ItemMovePositionBdBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class MovePositionRVHolder extends BaseRVHolder<ItemMovePositionBdBinding> {

    public MovePositionRVHolder(ItemMovePositionBdBinding binding) {
        super(binding);
    }

    public MovePositionRVHolder(@NonNull View itemView) {
        super(itemView);
    }
}
