/*
 * Declares the views and bindable variables of a row showing a stock detail's storage position in
 * the other-stock-in multi-batch shelving screen; a subclass supplies the binding logic.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel;

public abstract class ItemOtherMoreBatchShowPositionBinding extends ViewDataBinding {
    public final ImageView actionIcon;
    public final ImageView statusIcon;
    @Bindable
    protected StockDetail stockDetail;
    @Bindable
    protected OtherStockinMoreBatchShelveViewModel viewModel;
    @NonNull
    public final ImageView pictureView;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextView positionText;
    /**
     * The view model has two bindable fields, viewModel and mViewModel, and mPosition holds a
     * StockDetail.
     */
    @Bindable
    protected OtherStockinMoreBatchShelveViewModel mViewModel;
    @Bindable
    protected StockDetail mPosition;

    protected ItemOtherMoreBatchShowPositionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView pictureView, ImageView arrowView, TextView positionText) {
        super(_bindingComponent, _root, _localFieldCount);
        // actionIcon and pictureView receive the same ImageView, as do statusIcon and arrowView,
        // so each pair names one view.
        this.actionIcon = pictureView;
        this.statusIcon = arrowView;
        this.pictureView = pictureView;
        this.arrowView = arrowView;
        this.positionText = positionText;
    }
}
