/*
 * Declares the views of a position row (a click icon, a hint icon and the position text) together
 * with the goods view model and the StockDetail that the implementation formats.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.AllocationShelveGoodsViewModel;

public abstract class ItemAllocationShelveShowPositionDbBinding extends ViewDataBinding {

    @NonNull
    public final ImageView clickIcon;

    @NonNull
    public final ImageView hintIcon;

    @NonNull
    public final TextView positionText;

    @Bindable
    protected AllocationShelveGoodsViewModel viewModel;

    @Bindable
    protected StockDetail stockDetail;

    /**
     * The three views are stored in the order given. The implementation supplies them from slots
     * 3, 2 and 1 of its bindings array.
     */
    protected ItemAllocationShelveShowPositionDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView clickIcon, ImageView hintIcon, TextView positionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickIcon = clickIcon;
        this.hintIcon = hintIcon;
        this.positionText = positionText;
    }

    public abstract void setViewModel(@Nullable AllocationShelveGoodsViewModel viewModel);

    public abstract void setStockDetail(@Nullable StockDetail stockDetail);

}
