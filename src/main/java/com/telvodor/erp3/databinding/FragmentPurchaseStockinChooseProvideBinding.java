/*
 * Declares the bindable variables of the fragment_purchase_stockin_choose_provide layout: a
 * BatchStockInChooseOrderViewModel and a MutableLiveData of BatchStockInChooseOrderState. It
 * exposes no view fields. The concrete subclass implements both setters, and the getters return
 * whatever was last stored. A binding is created through inflate, which exists only in the
 * parent-and-attach form, or through bind on an existing view. The layout name and the variable
 * types differ in wording, so search by layout resource, not by class name, to find the page this
 * binding serves.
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

public abstract class FragmentPurchaseStockinChooseProvideBinding extends ViewDataBinding {
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderViewModel mViewModel;
  /**
   * Stores the LiveData container rather than its current value, so an observing binding can react
   * to each state the LiveData posts.
   */
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderState> mState;

  protected FragmentPurchaseStockinChooseProvideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderViewModel viewModel);

  /**
   * Returns the field unchanged, so it returns null before any view model has been set.
   */
  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderState> state);

  /**
   * Returns the LiveData itself. Callers read the current state through its getValue, which may be
   * null before the first state is posted.
   */
  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderState> getState() {
    return mState;
  }

  /**
   * Forwards parent and attach flag to LayoutInflater. With attachToRoot false, root only supplies
   * layout parameters and may be null.
   */
  public static FragmentPurchaseStockinChooseProvideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPurchaseStockinChooseProvideBinding>inflateInternal(inflater, R.layout.fragment_purchase_stockin_choose_provide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view. The cast holds only if its binding was created for
   * fragment_purchase_stockin_choose_provide.
   */
  public static FragmentPurchaseStockinChooseProvideBinding bind(View view) {
    return (FragmentPurchaseStockinChooseProvideBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_purchase_stockin_choose_provide);
  }
}
