/*
 * Declares the binding for the fragment_smart_return_order layout, which keeps no view fields.
 * Instead it carries a SmartReturnOrderViewModel and a MutableLiveData of SmartReturnOrderState.
 * The setters are abstract and left to a concrete subclass, and the getters return the stored
 * references, or null before any set.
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

public abstract class FragmentSmartReturnOrderBinding extends ViewDataBinding {
  /**
   * Both fields start null and change only through the abstract setters.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderViewModel mViewModel;
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderState> mState;

  protected FragmentSmartReturnOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderState> state);

  /**
   * Returns the same MutableLiveData instance that was set, so all holders share its value.
   */
  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderState> getState() {
    return mState;
  }

  /**
   * Inflates R.layout.fragment_smart_return_order; only this three-argument inflate exists, so
   * callers pass root and attachToRoot explicitly.
   */
  public static FragmentSmartReturnOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSmartReturnOrderBinding>inflateInternal(inflater, R.layout.fragment_smart_return_order, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id selects this layout's binding class, making the cast valid.
   */
  public static FragmentSmartReturnOrderBinding bind(View view) {
    return (FragmentSmartReturnOrderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_smart_return_order);
  }
}
