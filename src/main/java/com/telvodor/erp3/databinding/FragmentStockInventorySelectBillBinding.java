/*
 * Holds the bindable StockInventorySelectBillViewModel field for a layout binding, and passes the
 * binding component, root view and observed local field count straight to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillViewModel;

public abstract class FragmentStockInventorySelectBillBinding extends ViewDataBinding {

    @Bindable
    protected StockInventorySelectBillViewModel mViewModel;

    protected FragmentStockInventorySelectBillBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
