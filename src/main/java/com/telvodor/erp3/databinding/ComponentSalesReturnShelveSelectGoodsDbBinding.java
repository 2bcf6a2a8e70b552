/*
 * Declares the views that the sales-return select-goods binding exposes (back icon, goods list and
 * container) and leaves setViewModel to the subclass.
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

public abstract class ComponentSalesReturnShelveSelectGoodsDbBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final RecyclerView goodsList;
    @NonNull
    public final LinearLayout container;

    /**
     * container comes before goodsList in the argument list, unlike the field order. The subclass
     * passes slot 0 and then slot 3 to match.
     */
    protected ComponentSalesReturnShelveSelectGoodsDbBinding(Object _bindingComponent, View _root,
                                                       int _localFieldCount, ImageView backIcon, LinearLayout container, RecyclerView goodsList, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.goodsList = goodsList;
        this.container = container;
    }

    /**
     * Abstract, so its body is decided by the implementing subclass.
     */
    public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_select_goods.SelectSalesReturnShelveGoodsComponentViewModel viewModel);
}
