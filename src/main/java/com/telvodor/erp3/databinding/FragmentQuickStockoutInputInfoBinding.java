/*
 * Base binding that stores the layout's views for callers. The constructor assigns each view to
 * two public fields, so both names refer to one instance. It also declares two bindable view model
 * fields.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class FragmentQuickStockoutInputInfoBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.CheckBox cbQueryDefective;
    public final android.widget.AutoCompleteTextView spQuickStockRemark;
    public final android.widget.Spinner spQuickStockReason;
    public final com.telvodor.erp3.ui.widget.AutoLogButton spQuickStockSubmit;
    public final android.widget.Spinner spQuickStockWarehouse;
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoViewModel mViewModel;

    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.AutoCompleteTextView autoCompleteText;
    @NonNull
    public final android.widget.Spinner spinner;
    @NonNull
    public final com.telvodor.erp3.ui.widget.AutoLogButton autoLogButton;
    @NonNull
    public final android.widget.Spinner secondSpinner;

    /**
     * A second bindable view model field of the same type as mViewModel. The constructor sets
     * neither one.
     */
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoViewModel viewModel;

    protected FragmentQuickStockoutInputInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox, android.widget.LinearLayout linearLayout
        , android.widget.AutoCompleteTextView autoCompleteText, android.widget.Spinner spinner
        , com.telvodor.erp3.ui.widget.AutoLogButton autoLogButton, android.widget.Spinner secondSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        // The first Spinner argument becomes spQuickStockReason and the second becomes
        // spQuickStockWarehouse. The LinearLayout argument is not stored.
        this.cbQueryDefective = checkBox;
        this.spQuickStockRemark = autoCompleteText;
        this.spQuickStockReason = spinner;
        this.spQuickStockSubmit = autoLogButton;
        this.spQuickStockWarehouse = secondSpinner;
        this.checkBox = checkBox;
        this.autoCompleteText = autoCompleteText;
        this.spinner = spinner;
        this.autoLogButton = autoLogButton;
        this.secondSpinner = secondSpinner;
    }
}
