/*
 * Declares the abstract binding for a by-order shelving layout, with two bindable fields of type
 * PurchaseStockinShelveViewModel, mViewModel and viewModel. Its constructor only forwards the
 * component, root view and count of observed local fields to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel;

public abstract class FragmentPurchaseStockInShelveBinding extends ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel mViewModel;


    /**
     * A separate field from mViewModel; a subclass can set one without the other.
     */
    @Bindable
    protected PurchaseStockinShelveViewModel viewModel;

    protected FragmentPurchaseStockInShelveBinding(Object _bindingComponent, View _root,
                                                   int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
