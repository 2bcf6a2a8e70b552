/*
 * Declares only the bindable SelectDialogViewModel slot for a selection dialog; it holds no view
 * fields, so its subclass keeps every view reference private.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.select_dialog.SelectDialogViewModel;

public abstract class DialogSelectBinding extends ViewDataBinding {

    @Bindable
    protected SelectDialogViewModel viewModel;

    protected DialogSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
