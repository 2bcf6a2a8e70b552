/*
 * Declares the binding shape for a layout driven by a QuickStockInTypeViewModel; it holds no view
 * fields, only the @Bindable view-model slot that an implementing subclass fills.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type.QuickStockInTypeViewModel;

public abstract class FragmentQuickStockInTypeBinding extends ViewDataBinding{

    @Bindable
    protected QuickStockInTypeViewModel mViewModel;

    protected FragmentQuickStockInTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
