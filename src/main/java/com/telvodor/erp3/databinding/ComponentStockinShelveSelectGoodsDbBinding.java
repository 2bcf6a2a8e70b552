/*
 * Declares the views of the stock-in shelve select-goods layout, together with a bindable
 * SelectStockInShelveViewModel field that a subclass fills.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveViewModel;

public abstract class ComponentStockinShelveSelectGoodsDbBinding extends ViewDataBinding {

    /**
     * Protected and bindable, so only a subclass writes it.
     */
    @Bindable
    protected SelectStockInShelveViewModel mViewModel;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final RecyclerView goodsList;
    @NonNull
    public final LinearLayout container;
    /**
     * Not annotated non-null, but it receives the same LinearLayout as container.
     */
    public final LinearLayout rootLayout;

    /**
     * The argument order puts container before goodsList.
     */
    protected ComponentStockinShelveSelectGoodsDbBinding(Object _bindingComponent, View _root,
                                                           int _localFieldCount, ImageView backIcon, LinearLayout container, RecyclerView goodsList, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.goodsList = goodsList;
        this.container = container;
        // rootLayout and container hold the same reference, so anything done through either field
        // affects the one view.
        this.rootLayout = container;
    }
}
