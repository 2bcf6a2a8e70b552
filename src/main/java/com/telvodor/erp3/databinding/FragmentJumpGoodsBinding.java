/*
 * Declares the jump-goods screen binding: a bindable PickJumpGoodsViewModel slot and the
 * RecyclerView list, with value binding left to a subclass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsViewModel;

/**
 * 跳货界面
 */
public abstract class FragmentJumpGoodsBinding extends ViewDataBinding {

    @Bindable
    protected PickJumpGoodsViewModel pickJumpGoodsViewModel;
    @NonNull
    public final RecyclerView jumpGoodsList;

    /**
     * Only stores the list view, which the subclass supplies from its bindings array.
     */
    protected FragmentJumpGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView jumpGoodsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jumpGoodsList = jumpGoodsList;
    }

}
