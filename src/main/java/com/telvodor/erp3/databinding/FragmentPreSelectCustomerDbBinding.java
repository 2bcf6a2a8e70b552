/*
 * Holds the views and bindable view model fields for a customer selection screen. The constructor
 * stores each view it is given, and three of them also go into a second field.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerViewModel;

public abstract class FragmentPreSelectCustomerDbBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView sendButton;
    public final TextView tvReset;
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerViewModel mViewModel;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final RecyclerView customerList;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    @Bindable
    protected PreSelectCustomerViewModel viewModel;

    protected FragmentPreSelectCustomerDbBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchEdit, RecyclerView customerList, TextView labelText, TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        // recyclerView and customerList point to the same list. sendButton shares primaryText's
        // view and tvReset shares secondaryText's, so a change made through one name shows through
        // the other.
        this.recyclerView = customerList;
        this.sendButton = primaryText;
        this.tvReset = secondaryText;
        // labelText is accepted but not stored; only the other four views are kept.
        this.searchEdit = searchEdit;
        this.customerList = customerList;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
