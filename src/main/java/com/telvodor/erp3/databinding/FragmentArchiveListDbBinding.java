/*
 * Declares the base binding for the archive list layout. It exposes the layout's RecyclerView and
 * keeps the ArchiveListViewModel in a @Bindable protected field, which the concrete binding's
 * setViewModel assigns and its binding pass reads.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListViewModel;

public abstract class FragmentArchiveListDbBinding extends ViewDataBinding {

    @Bindable
    protected ArchiveListViewModel mViewModel;
    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentArchiveListDbBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
