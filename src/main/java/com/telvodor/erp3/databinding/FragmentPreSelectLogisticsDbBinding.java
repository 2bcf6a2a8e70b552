/*
 * Declares the base binding for a logistics-selection layout: it exposes the list view and holds
 * the bindable view model that the subclass's setViewModel writes.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics.PreSelectLogisticsViewModel;

public abstract class FragmentPreSelectLogisticsDbBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected PreSelectLogisticsViewModel mViewModel;

  protected FragmentPreSelectLogisticsDbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    // _localFieldCount sizes the observer slots that ViewDataBinding keeps for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
