/*
 * Declares the views and variables of a return-order row: four TextViews plus a
 * StockOrderListDetail and a NewStockoutChooseInfoViewModel that a subclass binds into those
 * views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.stock.StockOrderListDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info.NewStockoutChooseInfoViewModel;

public abstract class ItemPurchaseReturnOrderBinding extends ViewDataBinding {

    /**
     * Bindable inputs read by a subclass during binding; they start null until that subclass's
     * setters assign them.
     */
    @Bindable
    protected StockOrderListDetail mOrderDetail;

    @Bindable
    protected NewStockoutChooseInfoViewModel mViewModel;

    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvOrderCount;
    @NonNull
    public final TextView tvOrderDate;
    @NonNull
    public final TextView tvOrderRemark;

    /**
     * Only stores the views the subclass located; _localFieldCount is passed on so the base class
     * can size its tracking of observed fields.
     */
    protected ItemPurchaseReturnOrderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView tvOrderNo, TextView tvOrderCount, TextView tvOrderDate, TextView tvOrderRemark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOrderNo = tvOrderNo;
        this.tvOrderCount = tvOrderCount;
        this.tvOrderDate = tvOrderDate;
        this.tvOrderRemark = tvOrderRemark;
    }
}
