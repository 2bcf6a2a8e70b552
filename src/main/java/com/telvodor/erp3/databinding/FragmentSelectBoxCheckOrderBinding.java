/*
 * Abstract binding base for the box-check order selection screen, holding a bindable view model
 * and the submit button.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order.SelectBoxCheckOrderViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentSelectBoxCheckOrderBinding extends ViewDataBinding {
    /**
     * confirm and submitButton are both set from the same constructor argument, so they name one
     * button.
     */
    public final AutoLogButton confirm;

    @NonNull
    public final AutoLogButton submitButton;
    @Bindable
    protected SelectBoxCheckOrderViewModel viewModel;

    protected FragmentSelectBoxCheckOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton submitButton, LinearLayout statusLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = submitButton;
        this.submitButton = submitButton;
    }

}
