/*
 * Declares the binding shape for a stock-out layout driven by a NewQuickStockOutViewModel. It
 * exposes the price, total and quantity TextViews to code holding the binding, while an
 * implementing subclass fills mViewModel and binds the values.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutViewModel;

public abstract class FragmentQuickStockOutOneBinding extends ViewDataBinding{

    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView quantityText;
    @Bindable
    protected NewQuickStockOutViewModel mViewModel;

    protected FragmentQuickStockOutOneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView priceText
        , TextView published
        , ConstraintLayout stockNumberLayout
        , LinearLayout stockPriceLayout
        , TextView totalText
        , TextView tvStockInTitle
        , TextView quantityText
    ) {
        // _localFieldCount tells the base how many observed fields a subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.priceText = priceText;
        this.totalText = totalText;
        this.quantityText = quantityText;
    }
}
