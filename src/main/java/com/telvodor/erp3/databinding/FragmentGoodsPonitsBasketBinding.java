/*
 * Holds the case list, mask label and SKU count label views, plus the bindable view model, for a
 * basket page binding. A subclass maps the layout's views, passes them into this constructor and
 * fills them from the view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket.GoodsPointsBasketViewModel;

public abstract class FragmentGoodsPonitsBasketBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rlCase;
    @NonNull
    public final TextView tvMask;
    @NonNull
    public final TextView tvSkuCount;

    /**
     * Set through the subclass's setViewModel and read on each binding pass; it stays null until
     * set.
     */
    @Bindable
    protected GoodsPointsBasketViewModel mViewModel;

    protected FragmentGoodsPonitsBasketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , ImageView imgArrow
        , LinearLayout llTop
        , RecyclerView rlCase
        , TextView tvMask
        , TextView tvSkuCount
        , TextView tvShowMode
    ) {
        // _localFieldCount tells the base class how many observable local fields the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlCase = rlCase;
        this.tvMask = tvMask;
        this.tvSkuCount = tvSkuCount;
    }
}
