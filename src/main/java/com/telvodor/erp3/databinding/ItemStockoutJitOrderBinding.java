/*
 * Abstract binding for an order row with three text views, for PO numbers, order number and
 * stockout status. It also holds the bindable JITOrderInfo that the concrete subclass formats into
 * those views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing.JITOrderInfo;

public abstract class ItemStockoutJitOrderBinding extends ViewDataBinding {
    @Bindable
    protected JITOrderInfo mOrderInfo;
    @NonNull
    public final TextView poNoText;
    @NonNull
    public final TextView orderNoText;
    @NonNull
    public final TextView statusText;

    protected ItemStockoutJitOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView poNoText
        , TextView orderNoText
        , TextView statusText
    ) {
        // The views arrive already located by the subclass; the local field count is passed to the
        // base class unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.poNoText = poNoText;
        this.orderNoText = orderNoText;
        this.statusText = statusText;
    }
}
