/*
 * Abstract binding base for the move-goods error dialog layout; it holds the bindable
 * MoveGoodsErrorViewModel and exposes the action button and input view as public fields for code
 * that works with the dialog.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

/**
 *
 * Data Binding for {@link com.telvodor.erp3.R.layout#dialog_move_goods_error}
 *
 */
public abstract class DialogMoveGoodsErrorBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected MoveGoodsErrorViewModel mViewModel;
    // views
    @NonNull
    public final com.telvodor.erp3.ui.widget.AutoLogButton actionButton;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView inputView;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the action button and input view are
     * stored in the public final fields after the super call.
     */
    protected DialogMoveGoodsErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton actionButton
        , ClearEditView inputView
        , ConstraintLayout root
        , TextView statusView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.inputView = inputView;
    }
}
