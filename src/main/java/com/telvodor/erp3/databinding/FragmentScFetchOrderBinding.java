/*
 * Declares the abstract base for the fetch-order screen binding: it holds the bindable view model
 * reference and exposes three views, which a concrete subclass supplies through the constructor
 * and then keeps in sync.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_fetch_order.ScCodeFetchOrderViewModel;

public abstract class FragmentScFetchOrderBinding extends ViewDataBinding{

    /**
     * Assigned by the subclass's setViewModel; it is protected so the subclass can read it while
     * binding.
     */
    @Bindable
    protected ScCodeFetchOrderViewModel mViewModel;
    @NonNull
    public final CheckBox sortCheckBox;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView zoneNoText;

    /**
     * _localFieldCount is the number of observable slots the base class tracks for the subclass.
     * The views arrive already located in the inflated layout.
     */
    protected FragmentScFetchOrderBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, CheckBox sortCheckBox,
                                          LinearLayout bottomLayout, TextView zoneNoText,
                                          TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortCheckBox = sortCheckBox;
        this.bottomLayout = bottomLayout;
        this.zoneNoText = zoneNoText;
    }
}
