/*
 * Declares the container view and two bindable variables, a stockout box detail and a row
 * position, which the implementation binds. The constructor stores the container and passes the
 * local field count to the base binding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.StockoutBoxDetail;

public abstract class ItemBoxCheckShowBoxBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected StockoutBoxDetail stockoutBoxDetail;
    @Bindable
    protected int position;

    protected ItemBoxCheckShowBoxBinding(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
