/*
 * Declares the abstract binding that keeps one bindable PurchaseStockinMoreBatchShelveViewModel
 * field; the implementation's setViewModel writes that field and executeBindings reads it.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveViewModel;

/**
 * 按单入库上架界面DataBinding
 */
public abstract class FragmentPurchaseMoreBatchStockInShelveBinding extends ViewDataBinding {


    @Bindable
    protected PurchaseStockinMoreBatchShelveViewModel viewModel;

    /**
     * Only forwards the component, root view and count of observed local fields to
     * ViewDataBinding.
     */
    protected FragmentPurchaseMoreBatchStockInShelveBinding(Object _bindingComponent, View _root,
                                                            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
