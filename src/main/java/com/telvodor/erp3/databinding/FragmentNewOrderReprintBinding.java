/*
 * Declares the abstract binding base for an order reprint layout. It holds its
 * NewOrderReprintViewModel in bindable fields and passes the observed-field count on to
 * ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_reprint.NewOrderReprintViewModel;

/**
 * Base class for layouts that contain a {@link NewOrderReprintViewModel}.
 */
public abstract class FragmentNewOrderReprintBinding extends ViewDataBinding {
    @Bindable
    protected NewOrderReprintViewModel mViewModel;

    @Bindable
    protected NewOrderReprintViewModel viewModel;

    protected FragmentNewOrderReprintBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
