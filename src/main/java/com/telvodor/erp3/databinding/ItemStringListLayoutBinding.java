/*
 * Abstract binding for a single TextView with four bindable fields: a raw List, a text, a raw
 * items List and an Integer index. No concrete setter or binding logic appears with it.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class ItemStringListLayoutBinding extends ViewDataBinding {
    /**
     * Both list fields use raw List types, so their element type is not fixed here.
     */
    @Bindable
    protected java.util.List mList;
    @Bindable
    protected String mText;
    @Bindable
    protected List mItems;
    @Bindable
    protected Integer mIndex;
    @NonNull
    public final TextView textView;

    protected ItemStringListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
