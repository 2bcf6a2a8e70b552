/*
 * Abstract binding for the up-shelve collection order layout. It exposes the confirm button and
 * the order number edit view as public final fields, and holds the view model as a bindable field
 * that subclasses set through setViewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_select_up_order.SelectUpCollectionOrderViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentSelectUpCollectionOrderDbBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ClearEditView orderNoEdit;

    @Bindable
    protected SelectUpCollectionOrderViewModel mViewModel;

    /**
     * The subclass passes in the views it found through mapBindings; confirmButton and orderNoEdit
     * are stored for direct access.
     */
    protected FragmentSelectUpCollectionOrderDbBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, ClearEditView orderNoEdit, TextView tips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.orderNoEdit = orderNoEdit;
    }

    public abstract void setViewModel(@Nullable SelectUpCollectionOrderViewModel viewModel);
}
