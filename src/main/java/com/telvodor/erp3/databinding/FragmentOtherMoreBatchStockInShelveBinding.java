/*
 * Abstract binding base that holds only the bindable mViewModel read by its subclass; the
 * constructor passes the binding component, root view and observable slot count straight to
 * ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel;

public abstract class FragmentOtherMoreBatchStockInShelveBinding extends ViewDataBinding {
    @Bindable
    protected OtherStockinMoreBatchShelveViewModel mViewModel;

    protected FragmentOtherMoreBatchStockInShelveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
