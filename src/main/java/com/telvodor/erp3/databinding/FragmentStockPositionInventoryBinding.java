/*
 * Abstract base for a screen binding: it keeps the view model in a @Bindable field for a subclass
 * to set and passes the root and observed-field count on to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryViewModel;

public abstract class FragmentStockPositionInventoryBinding extends ViewDataBinding {
  @Bindable
  protected StockPositionInventoryViewModel mViewModel;

  protected FragmentStockPositionInventoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
