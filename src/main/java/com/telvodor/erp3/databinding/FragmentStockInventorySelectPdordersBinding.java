/*
 * Defines the binding type for fragment_stock_inventory_select_pdorders, which has no view fields.
 * It carries two bindable variables, a StockInventorySelectBillViewModel and a MutableLiveData of
 * StockInventorySelectBillState. Subclasses implement the abstract setters, and the getters hand
 * the stored references back. inflate and bind both resolve the concrete binding through
 * ViewDataBinding with the default component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import com.telvodor.erp3.R;

public abstract class FragmentStockInventorySelectPdordersBinding extends ViewDataBinding {
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillViewModel mViewModel;
  /**
   * Stores the LiveData wrapper, so getState returns the same container that was set.
   */
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState> mState;

  protected FragmentStockInventorySelectPdordersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillViewModel getViewModel() {
    // Returns null until setViewModel has stored a view model.
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillState> getState() {
    return mState;
  }

  public static FragmentStockInventorySelectPdordersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the tree stays detached.
    return ViewDataBinding.<FragmentStockInventorySelectPdordersBinding>inflateInternal(inflater, R.layout.fragment_stock_inventory_select_pdorders, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStockInventorySelectPdordersBinding bind(View view) {
    // Expects a view inflated from this layout and casts the binding found for it.
    return (FragmentStockInventorySelectPdordersBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_stock_inventory_select_pdorders);
  }
}
