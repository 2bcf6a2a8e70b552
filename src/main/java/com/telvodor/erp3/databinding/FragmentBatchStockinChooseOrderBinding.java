/*
 * Declares the abstract binding base for the batch stock-in order chooser layout, holding its
 * button, arrow view, list and a bindable view model field.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.BottomArrowView;

public abstract class FragmentBatchStockinChooseOrderBinding extends ViewDataBinding {
    public final AutoLogButton confirmButton;
    public final BottomArrowView providerView;

    /**
     * Protected, so subclasses can assign it; the base never writes it.
     */
    @Bindable
    protected BatchStockInChooseOrderViewModel mViewModel;

    @NonNull
    public final AutoLogButton logButton;
    @NonNull
    public final BottomArrowView arrowView;
    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentBatchStockinChooseOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AutoLogButton logButton, LinearLayout clearEditView
            , BottomArrowView stockin, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // confirmButton and logButton receive the same AutoLogButton, and providerView and
        // arrowView the same BottomArrowView, so either name reaches the same view.
        this.confirmButton = logButton;
        this.providerView = stockin;
        this.logButton = logButton;
        this.arrowView = stockin;
        this.recyclerView = recyclerView;
    }

}
