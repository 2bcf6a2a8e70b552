/*
 * Declares the base binding for the up-shelve more-position screen. It exposes the name and status
 * texts, the position list and the summary AutoFitTextView. It holds two @Bindable variables, the
 * SalesUpShelveMorePositionViewModel and its UpShelveState, each with an abstract setter that a
 * subclass implements.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.SalesUpShelveMorePositionViewModel;
import com.telvodor.erp3.ui.widget.AutoFitTextView;

public abstract class FragmentSalesUpShelveMorePositionDbBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RecyclerView positionList;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final AutoFitTextView summaryText;
    @Bindable
    protected SalesUpShelveMorePositionViewModel mViewModel;
    @Bindable
    protected SalesUpShelveMorePositionViewModel.UpShelveState mUiState;

    /**
     * Nine views are received, but only nameText, positionList, statusText and summaryText are
     * kept as public fields; nameLabel, the three layouts and line are not stored.
     */
    protected FragmentSalesUpShelveMorePositionDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameLabel
        , TextView nameText
        , LinearLayout layoutBest
        , LinearLayout layoutExisting
        , LinearLayout layoutName
        , ImageView line
        , RecyclerView positionList
        , TextView statusText
        , AutoFitTextView summaryText
    ) {
        // _localFieldCount is forwarded unchanged for the observed fields the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.positionList = positionList;
        this.statusText = statusText;
        this.summaryText = summaryText;
    }
    public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.SalesUpShelveMorePositionViewModel viewModel);

    public abstract void setUiState(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.SalesUpShelveMorePositionViewModel.UpShelveState uiState);
}
