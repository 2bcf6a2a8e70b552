/*
 * Declares the base binding for a sales-return shelve screen, exposing the cancel button, position
 * list and confirm button as public fields and holding the SalesReturnShelveMorePositionViewModel
 * for a subclass to bind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentSalesReturnShelveDbBinding extends ViewDataBinding {
    @NonNull
    public final AutoLogButton cancelButton;
    @NonNull
    public final RecyclerView positionList;
    @NonNull
    public final AutoLogButton confirmButton;
    @Bindable
    protected SalesReturnShelveMorePositionViewModel mViewModel;

    /**
     * layoutSN and textView6 are received with the other views but are not kept as fields.
     */
    protected FragmentSalesReturnShelveDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton cancelButton
        , LinearLayout layoutSN
        , RecyclerView positionList
        , TextView textView6
        , AutoLogButton confirmButton
    ) {
        // The subclass passes 1 here, for its single observed state LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.positionList = positionList;
        this.confirmButton = confirmButton;
    }
    public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel viewModel);
}
