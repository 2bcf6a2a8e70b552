/*
 * Abstract binding for the pre-stock-in order form. It exposes nine views as public fields, plus a
 * bindable view model reference that its implementation writes and reads. The constructor receives
 * every mapped view in a fixed order, including row layouts and a spinner, and the implementation
 * must pass them in exactly that order.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPreStockInOrderDbBinding extends ViewDataBinding {

    @NonNull
    public final com.telvodor.erp3.ui.widget.AutoLogButton submitButton;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView nameEdit;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView phoneEdit;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView logisticsEdit;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView customerEdit;
    @NonNull
    public final android.widget.EditText remarkEdit;
    @NonNull
    public final android.widget.ImageView scanIcon;
    @NonNull
    public final android.widget.TextView logisticsText;
    @NonNull
    public final android.widget.TextView warehouseText;
    /**
     * Written by the implementation's setViewModel and read at bind time. It may be null, in which
     * case the form binds no state.
     */
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderViewModel mViewModel;

    /**
     * _localFieldCount sizes the base class's observer slots, and the implementation passes 2.
     * Views are matched by position, not by name, so reordering parameters changes which view each
     * field holds.
     */
    protected FragmentPreStockInOrderDbBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton submitButton, com.telvodor.erp3.ui.widget.ClearEditView nameEdit, com.telvodor.erp3.ui.widget.ClearEditView phoneEdit, com.telvodor.erp3.ui.widget.ClearEditView logisticsEdit, com.telvodor.erp3.ui.widget.ClearEditView customerEdit, android.widget.EditText remarkEdit, android.widget.ImageView scanIcon, android.widget.LinearLayout layoutName, android.widget.LinearLayout rowNumToMax, android.widget.LinearLayout rowReturnTime, android.widget.LinearLayout rowZone, android.widget.LinearLayout rowLocation, android.widget.LinearLayout rowProvince, android.widget.LinearLayout rowUrgent, android.widget.Spinner spinnerMatchingRules, android.widget.TextView logisticsText, android.widget.TextView warehouseText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.logisticsEdit = logisticsEdit;
        this.customerEdit = customerEdit;
        this.remarkEdit = remarkEdit;
        this.scanIcon = scanIcon;
        this.logisticsText = logisticsText;
        this.warehouseText = warehouseText;
    }
}
