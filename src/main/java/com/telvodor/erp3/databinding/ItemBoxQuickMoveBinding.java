/*
 * Declares the holders for a quick-move box row: one goods image view, plus bindable slots for the
 * pack record and the quick-move view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.stock.GoodsPackInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_box_quick_move.BoxQuickMoveViewModel;

public abstract class ItemBoxQuickMoveBinding extends ViewDataBinding {
    @Bindable
    protected GoodsPackInfo goodsPackInfo;
    @Bindable
    protected BoxQuickMoveViewModel viewModel;

    @Bindable
    protected GoodsPackInfo mGoodsPackInfo;

    @NonNull
    public final ImageView goodsImage;

    @Bindable
    protected BoxQuickMoveViewModel mViewModel;

    /**
     * Stores the located image, and passes the number of observable slots up to ViewDataBinding.
     */
    protected ItemBoxQuickMoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView goodsImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsImage = goodsImage;
    }

}
