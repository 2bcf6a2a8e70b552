/*
 * Declares the views and bindable variables of an allocation-shelve goods row: the image, title,
 * quantity and position views, plus the list view model and the goods entry that the
 * implementation reads.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.AllocationSubmitGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_list.AllocationShelveGoodsListViewModel;

public abstract class ItemAllocationShelveGoodsDbBinding extends ViewDataBinding {

    @NonNull
    public final ImageView goodsImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView quantityText;

    @NonNull
    public final TextView positionText;

    @Bindable
    protected AllocationShelveGoodsListViewModel viewModel;

    @Bindable
    protected AllocationSubmitGoodsVO submitGoods;

    /**
     * Ten views are passed in but only four are kept. The relative layout, the three linear
     * layouts and the two other text views are not stored.
     */
    protected ItemAllocationShelveGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView goodsImage, RelativeLayout relativeLayout6, LinearLayout leftClickLayout,
        LinearLayout rightClickLayout, LinearLayout linearLayout19, TextView titleText, TextView textView25,
        TextView quantityText, TextView positionText, TextView textView29) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsImage = goodsImage;
        this.titleText = titleText;
        this.quantityText = quantityText;
        this.positionText = positionText;
    }

    public abstract void setViewModel(@Nullable AllocationShelveGoodsListViewModel viewModel);

    public abstract void setSubmitGoods(@Nullable AllocationSubmitGoodsVO submitGoods);

}
