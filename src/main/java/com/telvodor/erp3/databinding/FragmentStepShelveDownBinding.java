/*
 * Declares the binding base for the step shelve-down by zone screen. It holds public final
 * references to three buttons, the title, subtitle and count texts, an icon and the zone
 * RecyclerView, plus the bound StepShelveDownZoneViewModel for subclasses. It has no binding logic
 * of its own; a subclass supplies the views through the constructor.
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

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_down_zone.StepShelveDownZoneViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentStepShelveDownBinding extends ViewDataBinding {
    @Bindable
    protected StepShelveDownZoneViewModel viewModel;
    @NonNull
    public final AutoLogButton primaryButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final AutoLogButton secondaryButton;
    @NonNull
    public final AutoLogButton tertiaryButton;
    @NonNull
    public final RecyclerView zoneRecyclerView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView countText;
    @Bindable
    protected StepShelveDownZoneViewModel mViewModel;

    /**
     * Subclasses pass the views in this parameter order, since each is matched to its field by
     * position in the call. _localFieldCount goes to ViewDataBinding, which sizes how many
     * observables the subclass may register.
     */
    protected FragmentStepShelveDownBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton primaryButton
        , TextView titleText
        , TextView subtitleText
        , AutoLogButton secondaryButton
        , AutoLogButton tertiaryButton
        , LinearLayout layoutCheck
        , LinearLayout listLayout
        , RecyclerView zoneRecyclerView
        , ImageView iconImage
        , TextView countText
        , LinearLayout secondaryLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each reference is assigned once here and never changes afterwards, because the fields
        // are final.
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.zoneRecyclerView = zoneRecyclerView;
        this.iconImage = iconImage;
        this.countText = countText;
    }
}
