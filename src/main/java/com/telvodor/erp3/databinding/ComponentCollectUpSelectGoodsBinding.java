/*
 * Abstract binding base for the up-shelve goods selection panel. It exposes the check icon,
 * container and goods RecyclerView as public views and declares setModel, which the implementing
 * class must provide and which setVariable reaches for variable id 177.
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

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.SelectCollectUpGoodsComponentViewModel;

public abstract class ComponentCollectUpSelectGoodsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView goodsList;
    protected ComponentCollectUpSelectGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView checkIcon, LinearLayout container, RecyclerView goodsList, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.container = container;
        this.goodsList = goodsList;
    }
    /**
     * Takes the selection view model, and null is accepted.
     */
    public abstract void setModel(@Nullable SelectCollectUpGoodsComponentViewModel model);
}
