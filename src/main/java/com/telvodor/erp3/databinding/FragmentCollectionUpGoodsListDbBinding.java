/*
 * Declares the binding base for a layout holding a RecyclerView and a TextView, exposing only the
 * RecyclerView as a field and leaving setViewModel to the implementation.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCollectionUpGoodsListDbBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;


    /**
     * The TextView argument is accepted but not stored, so callers reach only recyclerView through
     * this type.
     */
    protected FragmentCollectionUpGoodsListDbBinding(Object _bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView textView3
        ) {
        super(_bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel( @Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.CollectionUpGoodsListViewModel viewModel);

}
