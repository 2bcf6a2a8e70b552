/*
 * Declares the fields a move-by-box row binding exposes: the image view, and the goods pack and
 * view model variables marked @Bindable, which the generated subclass sets and reads when it
 * binds.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.stock.GoodsPackInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no.MoveByBoxViewModel;

public abstract class ItemMoveByBoxNoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;


    @Bindable
    protected GoodsPackInfo mGoodsPackInfo;

    @Bindable
    protected MoveByBoxViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected ItemMoveByBoxNoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
