/*
 * Base binding for the quick print-and-consign error panel; it exposes the cancel button and the
 * error list and declares setViewModel for the subclass to implement.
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

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_print_and_consign_show_error.QuickPrintAndConsignErrorViewModel;

public abstract class ComponentQuickPrintAndConsignShowErrorBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ListView errorList;
    @Bindable
    protected QuickPrintAndConsignErrorViewModel mViewModel;

    /**
     * The views arrive from the subclass, already found by its mapBindings pass and cast to these
     * widget types.
     */
    protected ComponentQuickPrintAndConsignShowErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton, ListView errorList, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.cancelButton = cancelButton;
        this.errorList = errorList;
    }
    /**
     * Implemented by the subclass, which stores the view model and requests a rebind.
     */
    public abstract void setViewModel(@Nullable QuickPrintAndConsignErrorViewModel viewModel);
}
