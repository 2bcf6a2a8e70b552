/*
 * Base binding for a dialog selection row, holding the bindable text that the implementation
 * writes into its text view.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDialogSelectBinding extends ViewDataBinding {
    @Bindable
    protected String mText;

    protected ItemDialogSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
