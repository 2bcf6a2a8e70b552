/*
 * Declares the bindable variables of a stock-inventory bill row, namely the page view model, the
 * row's position and the bill wrapper, which an implementing subclass observes and binds to its
 * views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.bean.PdOrderEnhance;

public abstract class ItemStockInventorySelectBillBinding extends ViewDataBinding {
    @Bindable
    protected StockInventorySelectBillViewModel viewModel;

    @Bindable
    protected int index;

    @Bindable
    protected PdOrderEnhance pdOrderEnhance;

    /**
     * The local field count sizes the slots for objects the binding observes.
     */
    protected ItemStockInventorySelectBillBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
