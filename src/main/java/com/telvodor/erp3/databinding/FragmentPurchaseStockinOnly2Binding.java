/*
 * Declares the abstract binding base for a layout holding a RecyclerView and a bindable
 * PurchaseStockinOnlyViewModel. A subclass looks up the views, passes the RecyclerView to the
 * constructor and supplies the binding logic.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPurchaseStockinOnly2Binding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * A subclass sets mViewModel in its setter and reads it during binding.
     */
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyViewModel mViewModel;

    protected FragmentPurchaseStockinOnly2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
