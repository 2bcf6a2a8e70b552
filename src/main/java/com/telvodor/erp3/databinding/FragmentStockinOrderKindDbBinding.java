/*
 * Declares the bindable view-model field of the stock-in kind-choice screen's binding and passes
 * the root view and observed-field count up to ViewDataBinding for a subclass to complete.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind.StockInChooseKindViewModel;

public abstract class FragmentStockinOrderKindDbBinding extends ViewDataBinding {
    @Bindable
    protected StockInChooseKindViewModel mViewModel;

    protected FragmentStockinOrderKindDbBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
}
