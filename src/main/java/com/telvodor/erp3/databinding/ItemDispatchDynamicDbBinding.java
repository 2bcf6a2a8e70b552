/*
 * Declares the abstract binding base for a single number item: a bindable string mNum and the
 * AutoFitTextView that displays it. The constructor passes the rest to ViewDataBinding and then
 * stores the view.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.AutoFitTextView;

public abstract class ItemDispatchDynamicDbBinding extends ViewDataBinding {

    @Bindable
    protected String mNum;
    @NonNull
    public final AutoFitTextView numText;

    protected ItemDispatchDynamicDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AutoFitTextView numText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numText = numText;
    }
}
