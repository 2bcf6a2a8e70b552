/*
 * Declares a binding for the fragment_return_order_register layout that exposes no view fields,
 * only two variables: a ReturnOrderRegisterViewModel and a MutableLiveData of
 * ReturnOrderRegisterState. Each variable has an abstract setter and a concrete getter that
 * returns whatever was last stored, or null before any set. Instances come from inflate or bind;
 * no one-argument inflate is offered.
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

public abstract class FragmentReturnOrderRegisterBinding extends ViewDataBinding {
  /**
   * Both fields start null and change only through the setters the subclass implements.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterViewModel mViewModel;
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterState> mState;

  /**
   * Takes no view arguments because the binding keeps no view fields.
   */
  protected FragmentReturnOrderRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterViewModel viewModel);

  /**
   * Returns the stored reference itself, so callers share the same view model object.
   */
  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterState> state);

  /**
   * Hands back the same MutableLiveData that was set, so values posted through it are seen by
   * every holder of the reference.
   */
  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterState> getState() {
    return mState;
  }

  /**
   * Inflates R.layout.fragment_return_order_register with the default component; attachToRoot
   * decides whether the tree is added to root.
   */
  public static FragmentReturnOrderRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentReturnOrderRegisterBinding>inflateInternal(inflater, R.layout.fragment_return_order_register, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentReturnOrderRegisterBinding bind(View view) {
    return (FragmentReturnOrderRegisterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_return_order_register);
  }
}
