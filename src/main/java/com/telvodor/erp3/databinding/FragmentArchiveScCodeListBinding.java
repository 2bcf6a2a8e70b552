/*
 * Abstract binding base for a screen with a single RecyclerView, holding that list view and the
 * bindable ArchiveScCodeListViewModel field that an implementation fills.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.page_archive_list.ArchiveScCodeListViewModel;

public abstract class FragmentArchiveScCodeListBinding extends ViewDataBinding {

    /**
     * Set through the implementing class's setViewModel and null until then.
     */
    @Bindable
    protected ArchiveScCodeListViewModel mViewModel;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * localFieldCount tells the base class how many observed slots the implementation uses.
     */
    protected FragmentArchiveScCodeListBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
