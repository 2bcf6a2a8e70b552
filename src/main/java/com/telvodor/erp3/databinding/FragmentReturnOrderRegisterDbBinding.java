/*
 * Abstract binding for the return order register layout. It holds typed references to the layout's
 * button, checkbox, edit fields and two spinners, plus two bindable ReturnOrderRegisterViewModel
 * references that a subclass reads when it binds.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentReturnOrderRegisterDbBinding extends ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterViewModel mViewModel;

    @Bindable
    protected ReturnOrderRegisterViewModel viewModel;


    @NonNull
    public final AutoLogButton autoLogButton;

    @NonNull
    public final CheckBox checkBox;


    @NonNull
    public final ClearEditView clearEditView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final Spinner typeSpinner;

    @NonNull
    public final Spinner storageSpinner;

    /**
     * Forwards the component, root and local field count to ViewDataBinding, and keeps six of the
     * views in public final fields for callers.
     */
    protected FragmentReturnOrderRegisterDbBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton autoLogButton, CheckBox checkBox, ClearEditView clearEditView, EditText editText, LinearLayout line1, Spinner typeSpinner, Spinner storageSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoLogButton = autoLogButton;
        this.checkBox = checkBox;
        this.clearEditView = clearEditView;
        this.editText = editText;
        this.typeSpinner = typeSpinner;
        this.storageSpinner = storageSpinner;
    }
}
