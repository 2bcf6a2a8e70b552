/*
 * Holds final references to a shelve-up screen's views and a bindable view-model field. A subclass
 * locates the views, passes them in through the constructor, and supplies the binding logic that
 * reads these fields.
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

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.StepShelveUpZoneViewModel;
import com.telvodor.erp3.ui.widget.AutoFitTextView;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentStepShelveUpBinding extends ViewDataBinding {

    @NonNull
    public final AutoLogButton confirmButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView fromZoneText;
    @NonNull
    public final AutoLogButton cancelButton;
    @NonNull
    public final LinearLayout modeContainer;
    @NonNull
    public final RecyclerView goodsRecycler;
    @NonNull
    public final TextView toZoneText;
    @NonNull
    public final AutoFitTextView countText;

    @Bindable
    protected StepShelveUpZoneViewModel viewModel;

    /**
     * localFieldCount tells the base binding how many observed slots to allocate; the subclass
     * passes 2.
     */
    protected FragmentStepShelveUpBinding(Object bindingComponent, View root, int localFieldCount
            , AutoLogButton confirmButton
            , TextView titleText
            , TextView fromZoneText
            , AutoLogButton cancelButton
            , LinearLayout startmodeLayout
            , LinearLayout goodsContainer
            , LinearLayout selectorHeaderLayout
            , RecyclerView goodsRecycler
            , ImageView iconImage
            , TextView toZoneText
            , AutoFitTextView countText
            , LinearLayout logButtonContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.fromZoneText = fromZoneText;
        this.cancelButton = cancelButton;
        // modeContainer receives the selectorHeaderLayout argument, which the subclass fills from
        // bindings[6]. That view's visibility follows shelveUpMode.
        this.modeContainer = selectorHeaderLayout;
        this.goodsRecycler = goodsRecycler;
        this.toZoneText = toZoneText;
        this.countText = countText;
    }


}
