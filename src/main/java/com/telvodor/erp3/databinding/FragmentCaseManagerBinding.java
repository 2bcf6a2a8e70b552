/*
 * Abstract binding base for the case manager layout, exposing its recycler view and holding the
 * view model variable for subclasses to bind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerViewModel;

public abstract class FragmentCaseManagerBinding extends ViewDataBinding {
    @Bindable
    protected CaseManagerViewModel mViewModel;

    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Bindable
    protected CaseManagerViewModel viewModel;



    /**
     * Passes the local field count to ViewDataBinding, then stores the recycler view as a public
     * field.
     */
    protected FragmentCaseManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView textView15
        , TextView textView16
        , TextView tvCancel
        , TextView btnReturn
        , TextView tvRedDot
        , View viewDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
