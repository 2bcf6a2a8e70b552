/*
 * Base binding for the stock-in shelve settings dialog; it holds the bindable
 * StockInShelveSettingViewModel that the subclass reads.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ComponentPurchaseStockinSettingDbBinding extends ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingViewModel mViewModel;

    /**
     * _localFieldCount is passed through unchanged; the subclass supplies 2 for its observed
     * fields.
     */
    protected ComponentPurchaseStockinSettingDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
