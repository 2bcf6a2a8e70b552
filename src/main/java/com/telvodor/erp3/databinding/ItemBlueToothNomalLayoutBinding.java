/*
 * Base type for a Bluetooth list row, exposing its icon, name and address views and a bindable
 * BoundLabel item. The subclass receives these views from its mapped array and fills them from the
 * item.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.function.BoundLabel;

public abstract class ItemBlueToothNomalLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView addressView;

    /**
     * Read by the subclass for the row's code, name and bound state.
     */
    @Bindable
    protected BoundLabel mItem;

    protected ItemBlueToothNomalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView nameView
        , TextView addressView) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.iconView = iconView;
        this.nameView = nameView;
        this.addressView = addressView;
    }
}
