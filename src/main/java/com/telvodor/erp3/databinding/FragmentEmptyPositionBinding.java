/*
 * Abstract binding for the empty-position screen. It exposes the recycler view and two bindable
 * view-model fields for a subclass to fill. The constructor passes the binding component, the root
 * view and the local observable count to ViewDataBinding, then keeps the recycler view reference.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionViewModel;

public abstract class FragmentEmptyPositionBinding extends ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionViewModel viewModel;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected EmptyPositionViewModel mViewModel;

    protected FragmentEmptyPositionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, TextView empty
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
