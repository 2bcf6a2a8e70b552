/*
 * Declares the view fields and bindable view model of a quick consignment stock-in binding. The
 * constructor stores the first and second text views and stores the given RecyclerView in both
 * recyclerView and targetRecycler.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign.StockinQuickConsignViewModel;

public abstract class FragmentStockinQuickConsignBinding extends ViewDataBinding {
    public final RecyclerView targetRecycler;

    @Bindable
    protected StockinQuickConsignViewModel mViewModel;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentStockinQuickConsignBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 TextView firstTextView, TextView locationEdit, ConstraintLayout rootLayout, TextView secondTextView, TextView thirdTextView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // targetRecycler and recyclerView hold the same RecyclerView reference, so changing either
        // field's view affects the other.
        this.targetRecycler = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.recyclerView = recyclerView;
    }
}
