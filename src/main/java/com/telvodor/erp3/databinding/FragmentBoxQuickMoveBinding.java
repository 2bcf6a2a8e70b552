/*
 * Declares the public radio button reference and the bindable view model for a quick-move screen
 * layout. A concrete subclass supplies the views through the protected constructor and fills in
 * viewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_box_quick_move.BoxQuickMoveViewModel;

public abstract class FragmentBoxQuickMoveBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton radioButton;
    /**
     * The subclass's listener callbacks and executeBindings read this field, and each of them
     * null-checks it first.
     */
    @Bindable
    protected BoxQuickMoveViewModel viewModel;

    protected FragmentBoxQuickMoveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout addLayout
        , RadioButton radioButton
        , RelativeLayout scanLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }
}
