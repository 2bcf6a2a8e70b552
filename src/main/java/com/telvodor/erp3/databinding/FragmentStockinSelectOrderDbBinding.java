/*
 * Declares the view references and the bindable view model for the select-order stock-in screen; a
 * concrete binding subclass fills them in and keeps them updated.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.BottomArrowView;

public abstract class FragmentStockinSelectOrderDbBinding extends ViewDataBinding {
    @NonNull
    public final AutoLogButton logButton;
    @NonNull
    public final LinearLayout firstContainer;
    @NonNull
    public final LinearLayout secondContainer;
    @NonNull
    public final BottomArrowView arrowView;
    @NonNull
    public final RecyclerView orderRecycler;
    /**
     * Assigned by the subclass's setViewModel, which then notifies id 177 and requests a rebind;
     * the field is null until then.
     */
    @Bindable
    protected StockInSelectOrderViewModel mViewModel;

    /**
     * Stores the five views the subclass picks out of its mapped bindings array. _localFieldCount
     * is the number of observed objects the subclass tracks.
     */
    protected FragmentStockinSelectOrderDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton logButton, LinearLayout firstContainer, LinearLayout secondContainer
        , BottomArrowView arrowView, RecyclerView orderRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logButton = logButton;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.arrowView = arrowView;
        this.orderRecycler = orderRecycler;
    }
}
