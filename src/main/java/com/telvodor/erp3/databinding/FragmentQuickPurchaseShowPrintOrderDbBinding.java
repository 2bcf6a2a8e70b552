/*
 * Declares the binding shape for a print-order layout. It exposes public handles to the action
 * button, the order list and the title text, plus the QuickPurchaseShowPrintOrderViewModel slot
 * that an implementing subclass fills through setViewModel and reads when binding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order.QuickPurchaseShowPrintOrderViewModel;

public abstract class FragmentQuickPurchaseShowPrintOrderDbBinding extends ViewDataBinding{

    @NonNull
    public final RecyclerView printOrderList;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected QuickPurchaseShowPrintOrderViewModel mViewModel;
    @NonNull
    public final Button actionButton;

    protected FragmentQuickPurchaseShowPrintOrderDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , LinearLayout actionLayout
        , LinearLayout listTitleLayout
        , RecyclerView printOrderList
        , TextView titleText
        , TextView subTitleText
    ) {
        // _localFieldCount tells the base how many observed fields the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.printOrderList = printOrderList;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable QuickPurchaseShowPrintOrderViewModel ViewModel);
}
