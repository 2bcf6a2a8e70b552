/*
 * Declares the views a case-selection screen's binding exposes to callers: a confirm button, two
 * clearable edit fields, a recycler view, a radio group with two radio buttons and a list layout.
 * It also holds the @Bindable viewModel field. FragmentDispatchCaseSelectBindingImpl passes the
 * views in through the constructor and writes viewModel in its setViewModel, so callers can reach
 * views directly through these fields.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentDispatchCaseSelectBinding extends ViewDataBinding {
    @NonNull
    public final AutoLogButton confirmButton;
    @NonNull
    public final AutoHideXClearEditView caseNoEdit;
    @NonNull
    public final RecyclerView caseRecyclerView;
    @NonNull
    public final RadioGroup defectRadioGroup;
    @NonNull
    public final RadioButton defectRadio;
    @NonNull
    public final RadioButton normalRadio;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final AutoHideXClearEditView operateUserEdit;
    /**
     * Written by the subclass's setViewModel and read by its executeBindings and event handlers at
     * the moment they run.
     */
    @Bindable
    protected DispatchCaseSelectCaseViewModel viewModel;

    /**
     * Receives views the subclass has already found and cast, in this parameter order.
     * _localFieldCount sizes the base class's observer slots; the subclass passes 2.
     */
    protected FragmentDispatchCaseSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton confirmButton, TextView cpyStorageText, AutoHideXClearEditView caseNoEdit
        , RecyclerView caseRecyclerView, TextView emptyTip, TextView goodsNo, LinearLayout input
        , LinearLayout layoutType, RadioGroup defectRadioGroup, RadioButton defectRadio, RadioButton normalRadio
        , LinearLayout listLayout, AutoHideXClearEditView operateUserEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.caseNoEdit = caseNoEdit;
        this.caseRecyclerView = caseRecyclerView;
        this.defectRadioGroup = defectRadioGroup;
        this.defectRadio = defectRadio;
        this.normalRadio = normalRadio;
        this.listLayout = listLayout;
        this.operateUserEdit = operateUserEdit;
    }
}
