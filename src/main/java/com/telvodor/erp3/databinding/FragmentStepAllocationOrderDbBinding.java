/*
 * Declares the binding base for the allocation order step screen. It holds the submit button, the
 * remark input and two spinners as public final view references, and keeps the bound
 * StepAllocationOrderViewModel for subclasses to read.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation.StepAllocationOrderViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;

public abstract class FragmentStepAllocationOrderDbBinding extends ViewDataBinding {
    @NonNull
    public final AutoLogButton submitButton;
    @NonNull
    public final ContainsEmojiEditText inputEdit;
    @NonNull
    public final Spinner firstSpinner;
    @NonNull
    public final Spinner secondSpinner;
    @Bindable
    protected StepAllocationOrderViewModel mViewModel;

    /**
     * The view references are stored exactly as passed. _localFieldCount goes to ViewDataBinding,
     * which sizes how many observables a subclass may register.
     */
    protected FragmentStepAllocationOrderDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton submitButton
        , ContainsEmojiEditText inputEdit
        , Spinner firstSpinner
        , Spinner secondSpinner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.inputEdit = inputEdit;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
    }
    /**
     * The subclass stores the model, marks the bindings dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable StepAllocationOrderViewModel viewModel);
}
