/*
 * Declares the binding for a screen with three rows, each a RelativeLayout. The row layouts are
 * exposed as public fields, while the image and text views are only passed in through the
 * constructor.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentChooseAllocationKindBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout firstLayout;
    @NonNull
    public final android.widget.RelativeLayout secondLayout;
    @NonNull
    public final android.widget.RelativeLayout thirdLayout;

    /**
     * The subclass supplies nine views from its bindings array, but only the three row layouts are
     * stored, so outside code reaches the rows through firstLayout, secondLayout and thirdLayout.
     */
    protected FragmentChooseAllocationKindBinding(Object _bindingComponent, View _root, int _localFieldCount
                                        , android.widget.ImageView firstImage
                                        , android.widget.ImageView secondImage
                                        , android.widget.ImageView thirdImage
                                        , android.widget.RelativeLayout firstLayout
                                        , android.widget.RelativeLayout secondLayout
                                        , android.widget.RelativeLayout thirdLayout
                                        , android.widget.TextView firstName
                                        , android.widget.TextView secondName
                                        , android.widget.TextView thirdName
            ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }
}
