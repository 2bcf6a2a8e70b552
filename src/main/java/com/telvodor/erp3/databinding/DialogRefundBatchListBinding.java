/*
 * Abstract binding for a refund batch list dialog; it exposes the container and icon views and the
 * view model field that its implementation binds.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListViewModel;

public abstract class DialogRefundBatchListBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView icon;

    @Bindable
    protected RefundGoodsBatchListViewModel viewModel;

    /**
     * Of the five views passed in, only container and icon are kept as fields. _localFieldCount
     * tells the base class how many observed slots the subclass uses.
     */
    protected DialogRefundBatchListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout container, ImageView icon, RelativeLayout relativeLayout, TableRow tableHeadRow
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
    }

}
