/*
 * Declares the binding base for an order-list row: three text views held as public final fields,
 * and a bindable TuningTallyOrderItemInfo item for a subclass to bind into them.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.TuningTallyOrderItemInfo;

public abstract class ItemTuningTallyOrderListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView middleText;
    @NonNull
    public final TextView rightText;
    /**
     * Holds the item last set on this binding; it is null until a value is assigned.
     */
    @Bindable
    protected TuningTallyOrderItemInfo item;

    protected ItemTuningTallyOrderListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView leftText
        , TextView middleText
        , TextView rightText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.middleText = middleText;
        this.rightText = rightText;
    }
}
