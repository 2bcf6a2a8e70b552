/*
 * Abstract base for the goods-by-number query layout's binding. A subclass passes in the inflated
 * views, and this class keeps the status text view and a bindable reference to the view model for
 * the subclass to fill and observe.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoViewModel;

public abstract class FragmentGoodsQueryByNoBinding extends ViewDataBinding {

    @NonNull
    public final TextView statusText;

    @Bindable
    protected GoodsQueryByNoViewModel mViewModel;

    protected FragmentGoodsQueryByNoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout goodsNoEdit, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
    }

}
