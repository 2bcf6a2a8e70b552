/*
 * Base type for a collection pick-down goods-selection panel binding: it holds the close icon, the
 * content layout and the goods list as public views and leaves setViewModel to a subclass.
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

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.SelectCollectDownGoodsComponentViewModel;

public abstract class ComponentCollectDownSelectGoodsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Not a separate view: the constructor assigns it the same LinearLayout as contentLayout, so
     * both names refer to one object.
     */
    public final LinearLayout container;
    @NonNull
    public final RecyclerView goodsList;

    protected ComponentCollectDownSelectGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeImage, LinearLayout contentLayout, RecyclerView goodsList, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.container = contentLayout;
        this.goodsList = goodsList;
    }public abstract void setViewModel(@Nullable
            SelectCollectDownGoodsComponentViewModel ViewModel);

}
