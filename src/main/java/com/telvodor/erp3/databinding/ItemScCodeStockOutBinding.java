/*
 * Declares the binding for one stock-out list item. It exposes the count and scan-code text views
 * and holds the goods-info and view-model variables that the concrete binding reads when it
 * refreshes the row.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockoutGoodsInfo;

public abstract class ItemScCodeStockOutBinding extends ViewDataBinding {
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView scCodeText;
    /**
     * Written by the subclass setters, which also flag the row for a rebind.
     */
    @Bindable
    protected ScCodeStockoutGoodsInfo mGoodsInfo;
    @Bindable
    protected ScCodeStockOutViewModel mViewModel;

    protected ItemScCodeStockOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView countText, TextView scCodeText, LinearLayout firstLayout, LinearLayout secondLayout,
        LinearLayout thirdLayout, TextView tvPrint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.scCodeText = scCodeText;
    }
}
