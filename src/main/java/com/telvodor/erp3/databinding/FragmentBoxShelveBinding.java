/*
 * Declares typed references to a button, a RecyclerView and a Spinner, plus the bindable view
 * model. A concrete subclass fills these in by passing the inflated views to the protected
 * constructor.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentBoxShelveBinding extends ViewDataBinding {
    public final AutoLogButton submitButton;

    @NonNull
    public final AutoLogButton logButton;
    @NonNull
    public final RecyclerView shelveList;
    @NonNull
    public final Spinner shelveSpinner;
    @Bindable
    protected BoxShelveViewModel viewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass will
     * use.
     */
    protected FragmentBoxShelveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton logButton
        , LinearLayout rootLayout
        , RecyclerView shelveList
        , Spinner shelveSpinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = logButton;
        this.logButton = logButton;
        this.shelveList = shelveList;
        this.shelveSpinner = shelveSpinner;
    }
}
