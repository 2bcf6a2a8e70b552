/*
 * Abstract binding base for a fragment that shows a list. It holds the bindable
 * SmartPurchaseShelveShowListViewModel and the RecyclerView, which subclasses pass in through the
 * constructor.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.SmartPurchaseShelveShowListViewModel;

public abstract class FragmentSmartStockinShelveShowListBinding extends ViewDataBinding {

    /**
     * The Impl subclass writes this field in setViewModel and reads it both while binding and when
     * relaying events.
     */
    @Bindable
    protected SmartPurchaseShelveShowListViewModel mViewModel;

    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentSmartStockinShelveShowListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
