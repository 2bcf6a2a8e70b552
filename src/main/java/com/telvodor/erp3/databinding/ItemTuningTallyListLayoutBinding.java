/*
 * Declares the binding base for a single-title list row: it keeps the root container and the title
 * view as public final fields, and holds a bindable text value for a subclass to apply.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTuningTallyListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView titleText;
    /**
     * Set by the subclass setter and shown in titleText.
     */
    @Bindable
    protected String text;

    protected ItemTuningTallyListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView round
        , RelativeLayout container
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }
}
