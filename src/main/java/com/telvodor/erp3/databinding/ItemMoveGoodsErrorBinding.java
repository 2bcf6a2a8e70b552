/*
 * Declares the view fields and bindable variables for a move-goods error row: the goods-info and
 * position texts, a MoveGoodsErrorViewModel and a MoveGoodsDto, which a subclass reads in its
 * binding pass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto;

public abstract class ItemMoveGoodsErrorBinding extends ViewDataBinding {
    @NonNull
    public final TextView goodsInfoView;
    @NonNull
    public final TextView positionView;
    /**
     * Set through setViewModel and setDto in the implementation, which also record a dirty bit and
     * request the rebind.
     */
    @Bindable
    protected MoveGoodsErrorViewModel viewModel;
    @Bindable
    protected MoveGoodsDto dto;

    protected ItemMoveGoodsErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView goodsInfoView
            , TextView imgItem
            , TextView positionView
            , TextView tvGoodsInfo
    ) {
        // localFieldCount goes to ViewDataBinding, which uses it to size the slots for observed
        // objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsInfoView = goodsInfoView;
        this.positionView = positionView;
    }
}
