/*
 * Abstract binding base for the scan-or-enter-quantity dialog: passes the root and observed-field
 * count to ViewDataBinding and holds the bindable ScanSnOrInputViewModel that
 * DialogScanSnOrInputNumBindingImpl sets and reads.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputViewModel;

public abstract class DialogScanSnOrInputNumBinding extends ViewDataBinding {
    protected DialogScanSnOrInputNumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Bindable
    protected ScanSnOrInputViewModel mViewModel;
}
