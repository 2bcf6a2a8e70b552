/*
 * Abstract base for the shelve screen's binding. It holds the bindable OtherStockinShelveViewModel
 * that FragmentOtherStockInShelveBindingImpl reads on each rebind, and keeps no view references of
 * its own.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel;

public abstract class FragmentOtherStockInShelveBinding extends ViewDataBinding {
  @Bindable
  protected OtherStockinShelveViewModel mViewModel;

  protected FragmentOtherStockInShelveBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
