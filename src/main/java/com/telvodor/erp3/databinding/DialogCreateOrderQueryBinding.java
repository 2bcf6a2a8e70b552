/*
 * Abstract base for the create-order-query dialog binding that only holds the bindable view model.
 * Subclasses read it when they bind views and dispatch clicks.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query.CreateOrderQueryViewModel;

public abstract class DialogCreateOrderQueryBinding extends ViewDataBinding {
    @Bindable
    protected CreateOrderQueryViewModel viewModel;

    protected DialogCreateOrderQueryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
