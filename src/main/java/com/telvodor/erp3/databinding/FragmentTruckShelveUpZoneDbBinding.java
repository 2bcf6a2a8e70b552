/*
 * Declares the abstract binding for a truck shelve-up-by-zone screen. Its fields hold the bound
 * views and a bindable TruckShelveUpZoneViewModel for a concrete subclass to use. The constructor
 * takes the views in a fixed order and stores each one. Several fields under other names point to
 * the same view objects as the annotated fields.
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

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone.TruckShelveUpZoneViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentTruckShelveUpZoneDbBinding extends ViewDataBinding {
    /**
     * The six unannotated fields here are set from constructor parameters that also fill the
     * annotated fields. Each one aliases a view listed below rather than holding a separate view.
     */
    public final AutoLogButton taroButton;
    public final LinearLayout topLayout;
    public final RecyclerView topRecyclerView;
    public final ImageView scanCode;
    public final TextView scanLayout;
    public final LinearLayout scanLayoutLayout;
    @NonNull
    public final AutoLogButton confirmButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final AutoLogButton cancelButton;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RecyclerView goodsRecyclerView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout footerLayout;
    @Bindable
    protected TruckShelveUpZoneViewModel viewModel;

    protected FragmentTruckShelveUpZoneDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton confirmButton
        , TextView titleText
        , TextView subtitleText
        , AutoLogButton cancelButton
        , LinearLayout layout
        , LinearLayout bottomLayout
        , RecyclerView goodsRecyclerView
        , ImageView iconImage
        , TextView countText
        , LinearLayout footerLayout
        ) {
        // _localFieldCount tells ViewDataBinding how many observed fields the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        // These six lines make taroButton, topLayout, topRecyclerView, scanCode, scanLayout and
        // scanLayoutLayout the same objects as cancelButton, bottomLayout, goodsRecyclerView,
        // iconImage, countText and footerLayout.
        this.taroButton = cancelButton;
        this.topLayout = bottomLayout;
        this.topRecyclerView = goodsRecyclerView;
        this.scanCode = iconImage;
        this.scanLayout = countText;
        this.scanLayoutLayout = footerLayout;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cancelButton = cancelButton;
        this.bottomLayout = bottomLayout;
        this.goodsRecyclerView = goodsRecyclerView;
        this.iconImage = iconImage;
        this.countText = countText;
        this.footerLayout = footerLayout;
    }

}
