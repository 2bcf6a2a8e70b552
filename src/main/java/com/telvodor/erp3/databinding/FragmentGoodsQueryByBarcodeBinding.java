/*
 * Holds the checkbox, code label and bindable view model for a barcode goods-query page binding,
 * and a subclass supplies the views through the constructor.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.GoodsQueryByBarcodeViewModel;

public abstract class FragmentGoodsQueryByBarcodeBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView emptyText;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final TextView code;

    @Bindable
    protected GoodsQueryByBarcodeViewModel mViewModel;

    protected FragmentGoodsQueryByBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkbox
        , TextView code
        , TextView query
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // checkBox and checkbox both refer to the passed CheckBox, and emptyText and code both
        // refer to the passed code TextView, so either name reaches the same view.
        this.checkBox = checkbox;
        this.emptyText = code;
        this.checkbox = checkbox;
        this.code = code;
    }
}
