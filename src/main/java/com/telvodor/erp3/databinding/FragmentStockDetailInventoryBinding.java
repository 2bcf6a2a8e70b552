/*
 * Declares the base of a binding with no view handles and only a bindable view model slot. Its
 * constructor just forwards the binding component, the root and the observable slot count.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryViewModel;

public abstract class FragmentStockDetailInventoryBinding extends ViewDataBinding {
  @Bindable
  protected StockDetailInventoryViewModel mViewModel;

  protected FragmentStockDetailInventoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
