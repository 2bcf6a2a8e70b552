/*
 * Declares the views and bindable variables for a stock-in order row. The constructor only stores
 * the three views it receives, and mDetail, mStockOrder and mViewModel are not assigned anywhere
 * in this class.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.stock.StockOrderListDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;

public abstract class ItemPurcahseStockinOrderDbBinding extends ViewDataBinding {
    /**
     * mDetail and mStockOrder share the StockOrderListDetail type but are separate fields.
     */
    @Bindable
    protected com.telvodor.erp3.api.dto.stock.StockOrderListDetail mDetail;

    @NonNull
    public final TextView supplierText;
    @NonNull
    public final TextView orderNoText;
    @NonNull
    public final LinearLayout rootLayout;
    @Bindable
    protected StockInSelectOrderViewModel mViewModel;
    @Bindable
    protected StockOrderListDetail mStockOrder;

    protected ItemPurcahseStockinOrderDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                LinearLayout rootLayout, TextView orderNoText, TextView supplierText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.orderNoText = orderNoText;
        this.supplierText = supplierText;
    }

}
