/*
 * Declares the base binding for a warehouse selection layout: two spinners, an edit text, a submit
 * button and a check box. The constructor stores each view under two field names, so
 * spWarehouseFrom and warehouseSpinner refer to the same Spinner, and likewise for each other
 * pair. Two bindable view-model fields of the same type are declared, and neither is assigned
 * here.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;

public abstract class FragmentAllocationSelectWarehouseBinding extends ViewDataBinding {
    public final Spinner spWarehouseFrom;
    public final ContainsEmojiEditText tvOrderRemark;
    public final AutoLogButton tvSubmit;
    public final CheckBox tvToDefault;
    public final Spinner spWarehouseTo;
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseViewModel mViewModel;

    @NonNull
    public final Spinner warehouseSpinner;
    @NonNull
    public final ContainsEmojiEditText nameEdit;
    @NonNull
    public final AutoLogButton confirmButton;
    @NonNull
    public final CheckBox defaultCheckBox;
    @NonNull
    public final Spinner secondSpinner;
    @Bindable
    protected BatchSelectWarehouseViewModel viewModel;

    protected FragmentAllocationSelectWarehouseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Spinner warehouseSpinner
        , ContainsEmojiEditText nameEdit
        , AutoLogButton confirmButton
        , CheckBox defaultCheckBox
        , Spinner secondSpinner
    ) {
        // _localFieldCount is passed to ViewDataBinding as the number of objects a subclass will
        // observe.
        super(_bindingComponent, _root, _localFieldCount);
        this.spWarehouseFrom = warehouseSpinner;
        this.tvOrderRemark = nameEdit;
        this.tvSubmit = confirmButton;
        this.tvToDefault = defaultCheckBox;
        this.spWarehouseTo = secondSpinner;
        // These assignments reuse the same parameters as the five above, so both names of each
        // pair point to one view.
        this.warehouseSpinner = warehouseSpinner;
        this.nameEdit = nameEdit;
        this.confirmButton = confirmButton;
        this.defaultCheckBox = defaultCheckBox;
        this.secondSpinner = secondSpinner;
    }

}
