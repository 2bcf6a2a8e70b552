/*
 * Declares the base of a binding that holds no view handles, only a bindable view model slot, and
 * passes the observable slot count through to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryViewModel;

public abstract class FragmentStockDetailAlreadyInventoryBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass's setViewModel, which also marks it dirty for rebinding.
   */
  @Bindable
  protected StockDetailAlreadyInventoryViewModel mViewModel;

  protected FragmentStockDetailAlreadyInventoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
