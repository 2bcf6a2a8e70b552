/*
 * Declares the bindable view-model field of the stock-in list screen's binding and forwards the
 * root view and observed-field count to ViewDataBinding; subclasses fill the views and the binding
 * logic.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListViewModel;

public abstract class FragmentStockinListBinding extends ViewDataBinding {
    @Bindable
    protected StockInListViewModel mViewModel;

    protected FragmentStockinListBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
}
