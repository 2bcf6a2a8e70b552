/*
 * Declares the views and bindable variables of one purchase-order list row. The constructor stores
 * the three views handed over by the subclass, and ItemPurcahseStockinOrderBindingImpl's setters
 * write mPurchaseOrder and mViewModel, which its executeBindings reads.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderViewModel;

public abstract class ItemPurcahseStockinOrderBinding extends ViewDataBinding {

    @NonNull
    public final TextView providerText;
    @NonNull
    public final TextView purchaseNoText;
    @NonNull
    public final LinearLayout rootLayout;
    @Bindable
    protected PurchaseOrderDTO mPurchaseOrder;
    @Bindable
    protected BatchStockInChooseOrderViewModel mViewModel;

    /**
     * The views arrive already cast from the subclass's bindings array, and _localFieldCount tells
     * the base how many observed objects to track.
     */
    protected ItemPurcahseStockinOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              LinearLayout rootLayout, TextView purchaseNoText, TextView providerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.purchaseNoText = purchaseNoText;
        this.providerText = providerText;
    }

}
