/*
 * Abstract binding for the collection order selection layout; it holds the view model as a
 * bindable field, which subclasses set through setViewModel and read when binding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_select_collection_order.SelectCollectionOrderViewModel;

public abstract class FragmentSelectCollectionOrderDbBinding extends ViewDataBinding {
    @Bindable
    protected SelectCollectionOrderViewModel mViewModel;

    /**
     * The local field count is the number of observables that subclasses will register.
     */
    protected FragmentSelectCollectionOrderDbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SelectCollectionOrderViewModel viewModel);
}
