/*
 * Binds the fragment_stockin_choose_order layout to two variables, a StockInSelectOrderViewModel
 * and a MutableLiveData of StockInChooseOrderState, and supplies the static factories that build
 * the binding. Callers get an instance from inflate or bind, then pass both values to the abstract
 * setters. A subclass implements those setters by filling the protected fields that the getters
 * read back.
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

public abstract class FragmentStockinChooseOrderBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel, or setVariable with BR.viewModel, stores a value, so
   * getViewModel can return null.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel mViewModel;
  /**
   * Holds a reference to the LiveData container rather than its current value, so the state seen
   * later is whatever was last set on that same object.
   */
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInChooseOrderState> mState;

  protected FragmentStockinChooseOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInChooseOrderState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInChooseOrderState> getState() {
    return mState;
  }

  /**
   * Inflates R.layout.fragment_stockin_choose_order with DataBindingUtil's default component; the
   * view joins root only when attachToRoot is true.
   */
  public static FragmentStockinChooseOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentStockinChooseOrderBinding>inflateInternal(inflater, R.layout.fragment_stockin_choose_order, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view tree already inflated from fragment_stockin_choose_order, and the cast assumes
   * the view came from that layout.
   */
  public static FragmentStockinChooseOrderBinding bind(View view) {
    return (FragmentStockinChooseOrderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_stockin_choose_order);
  }
}
