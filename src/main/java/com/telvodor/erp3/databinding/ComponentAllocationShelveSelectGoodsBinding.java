/*
 * Base type for a goods-selection panel binding: it holds the close icon, the content layout and
 * the goods RecyclerView as public fields and leaves setViewModel to a subclass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.SelectAllocationShelveGoodsComponentViewModel;

public abstract class ComponentAllocationShelveSelectGoodsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView goodsList;

    /**
     * The views are supplied by the subclass after mapBindings; _localFieldCount is the number of
     * observable slots the subclass uses, 0 for its implementation.
     */
    protected ComponentAllocationShelveSelectGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeImage, LinearLayout contentLayout, RecyclerView goodsList, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.goodsList = goodsList;
    }public abstract void setViewModel(@Nullable
            SelectAllocationShelveGoodsComponentViewModel ViewModel);

}
