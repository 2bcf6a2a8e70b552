/*
 * Base type for a Bluetooth list section title, exposing an icon view, a title view and a bindable
 * title bean. The views are given to the constructor and held as final fields.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothTitleBean;

public abstract class ItemBlueToothTitleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;

    /**
     * Title data for the section; the views are filled from it outside this type.
     */
    @Bindable
    protected BlueToothTitleBean mTitleBean;

    protected ItemBlueToothTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
