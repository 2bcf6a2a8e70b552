/*
 * Base binding for the sales-return shelve component. It exposes the submit button, the code and
 * number inputs and the tip text, and declares setters for a SalesReturnShelveComponentViewModel
 * and its SalesReturnShelveState that a subclass implements.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods.SalesReturnShelveComponentViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ComponentSalesReturnShelveDbBinding extends ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods.SalesReturnShelveComponentViewModel.SalesReturnShelveState mItemHandler;
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods.SalesReturnShelveComponentViewModel mViewModel;
    /**
     * Each view is final and public, assigned once in the constructor, so screens can reach it
     * directly from the binding.
     */
    @NonNull
    public final AutoLogButton submitButton;
    @NonNull
    public final ClearEditView codeEdit;
    @NonNull
    public final ClearEditView numberEdit;
    @NonNull
    public final TextView tipText;
    @Bindable
    protected SalesReturnShelveComponentViewModel viewModel;
    @Bindable
    protected SalesReturnShelveComponentViewModel.SalesReturnShelveState itemHandler;

    /**
     * The views arrive from the subclass in this parameter order, already cast to their widget
     * types.
     */
    protected ComponentSalesReturnShelveDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton submitButton, ClearEditView codeEdit, ClearEditView numberEdit, TextView positionText
        , TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.submitButton = submitButton;
        this.codeEdit = codeEdit;
        this.numberEdit = numberEdit;
        this.tipText = tipText;
    }
    /**
     * The subclass decides how a new view model is stored and when the bound views refresh.
     */
    public abstract void setViewModel(@Nullable SalesReturnShelveComponentViewModel viewModel);

    /**
     * Takes the per-item state; null is allowed by the annotation.
     */
    public abstract void setItemHandler(@Nullable SalesReturnShelveComponentViewModel.SalesReturnShelveState itemHandler);
}
