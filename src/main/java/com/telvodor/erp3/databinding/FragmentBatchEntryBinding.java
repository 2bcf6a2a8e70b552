/*
 * Base binding for the batch entry screen that holds the search input and the batch recycler
 * views, along with bindable view model fields for an implementation to fill in.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentBatchEntryBinding extends ViewDataBinding {
    @Bindable
    protected BatchEntryViewModel mViewModel;
    @NonNull
    public final ClearEditView searchEdit;
    @NonNull
    public final RecyclerView batchRecycler;

    @Bindable
    protected BatchEntryViewModel viewModel;

    /**
     * Stores only the two mapped views; both view model fields start out null.
     */
    protected FragmentBatchEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditView searchEdit
        , RecyclerView batchRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEdit = searchEdit;
        this.batchRecycler = batchRecycler;
    }
}
