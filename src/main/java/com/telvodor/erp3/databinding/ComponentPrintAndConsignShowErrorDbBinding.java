/*
 * Abstract binding base for the print-and-consign error panel. It exposes the cancel button and
 * error ListView and holds the error view model as a @Bindable field that setViewModel in the
 * implementing class fills.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_print_and_consign_show_error.PrintAndConsignErrorViewModel;

public abstract class ComponentPrintAndConsignShowErrorDbBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ListView errorList;
    /**
     * The cancel click handler reads this at click time, so it may still be null then.
     */
    @Bindable
    protected PrintAndConsignErrorViewModel mViewModel;
    protected ComponentPrintAndConsignShowErrorDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton, ListView errorList, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.errorList = errorList;
    }
    public abstract void setViewModel(@Nullable PrintAndConsignErrorViewModel viewModel);
}
