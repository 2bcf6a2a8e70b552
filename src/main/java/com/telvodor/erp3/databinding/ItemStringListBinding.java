/*
 * Abstract binding holding a single TextView and the bindable String that the concrete subclass
 * writes into it.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStringListBinding extends ViewDataBinding {
    @Bindable
    protected String mText;
    @NonNull
    public final TextView textView;

    protected ItemStringListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        // The text view is located by the subclass and passed in; the local field count goes to
        // the base class unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
